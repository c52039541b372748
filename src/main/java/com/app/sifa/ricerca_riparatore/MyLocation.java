package com.app.sifa.ricerca_riparatore;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One-shot location lookup. It asks each enabled provider for one fix and falls back to the last
 * known location after the timer. The result goes to LocationResult, tagged "G" or "N".
 */
public class MyLocation {

    Timer mTimer;
    LocationManager mLocationManager;
    LocationResult mLocationResult;

    boolean mGpsEnabled = false;
    boolean mNetworkEnabled = false;

    /**
     * This is in milliseconds because it is passed straight to Timer.schedule, so 30000 means 30
     * seconds.
     */
    int timeLimitSeconds = 30000;
    Context mContext;
    private Location mReturnLocation = null;
    private boolean mResultDelivered = false;

    /**
     * Returns true if at least one of the providers is enabled and it makes a request for the user's current location.
     */
    public boolean getLocation(Context context, LocationResult result) {
        this.mContext = context;
        this.mLocationResult = result;
        // The manager is created once and reused by later calls on the same instance.
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        // Verifica che sia abilitato il GPS o il servizio di localizzazione
        try {
            mGpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            mNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (!mGpsEnabled && !mNetworkEnabled) {
            //nè gps nè la rete attivi
            Toast.makeText(context, "Both Location Provider Disable , Please enable.", Toast.LENGTH_LONG).show();
            return false;
        }


        // Controlla che il GPS sia attivo e se lo è recupera la posizione attuale
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 8) {// if api version is greater than 8
            if (mGpsEnabled) mLocationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListenerGps, Looper.myLooper());
            // Controlla che la rete sia attiva e se lo è recupera la posizione attuale
            if (mNetworkEnabled) mLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListenerNetwork, Looper.myLooper());
        } else {
            if (mGpsEnabled) mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListenerGps);
            if (mNetworkEnabled) mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
        }
        // This is the fallback. Whichever listener fires first cancels the timer, so the fallback
        // runs only when no fresh fix arrives within the limit.
        synchronized (this) {
            mResultDelivered = false;
        }
        mTimer = new Timer();
        mTimer.schedule(new GetLastLocation(), timeLimitSeconds);
        return true;
    }

    /**
     * Listener per il GPS, è in ascolto per cambiare la posizione
     */
    LocationListener locationListenerGps = new LocationListener() {
        // The first fix from either provider wins. Both listeners are removed so the other
        // provider cannot deliver a second result.
        public void onLocationChanged(Location location) { // chiamata quando cambia la posizione
            mTimer.cancel();
            if (claimResult()) getBestLocation(location, "G", true);
            mLocationManager.removeUpdates(this);
            mLocationManager.removeUpdates(locationListenerNetwork);
        }

        public void onProviderDisabled(String provider) { // chiamata quando disabilito il provider
        }

        public void onProviderEnabled(String provider) { // chiamata quando abilito il provider
        }

        public void onStatusChanged(String provider, int status, Bundle extras) { // chiamata quando cambia lo stato del provider
        }
    };

    /**
     * Listener per la RETE, è in ascolto per cambiare la posizione usando il servizio di localizzazione
     */
    LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) { // chiamata quando cambia la posizione
            mTimer.cancel();
            if (claimResult()) getBestLocation(location, "N", true);
            mLocationManager.removeUpdates(this);
            mLocationManager.removeUpdates(locationListenerGps);
        }

        public void onProviderDisabled(String provider) { // chiamata quando disabilito il provider
        }

        public void onProviderEnabled(String provider) { // chiamata quando abilito il provider
        }

        public void onStatusChanged(String provider, int status, Bundle extras) { // chiamata quando cambia lo stato del provider
        }
    };

    /**
     * Recupera l'ultima posizione nota se non viene trovata una posizione aggiornata
     */
    class GetLastLocation extends TimerTask {
        /**
         * This runs on the Timer's own thread, so on this path gotLocation is called off the main
         * thread.
         */
        @Override
        public void run() {
            mTimer.cancel();
            if (!claimResult()) return;
            mLocationManager.removeUpdates(locationListenerGps);
            mLocationManager.removeUpdates(locationListenerNetwork);

            Location netLoc = null, gpsLoc = null;
            if (mGpsEnabled) {
                gpsLoc = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            if (mNetworkEnabled) {
                netLoc = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            // If both providers have a last known fix, the newer one by getTime is used; on equal
            // times the network fix is used.
            if (gpsLoc != null && netLoc != null) {// if there are both values use the latest one
                if (gpsLoc.getTime() > netLoc.getTime()) {
                    getBestLocation(gpsLoc, "G", false);
                } else {
                    getBestLocation(netLoc, "N", false);
                }
                return;
            } else if (gpsLoc != null) { // if any one is available take it.
                getBestLocation(gpsLoc, "G", false);
                return;
            } else if (netLoc != null) { // if any one is available take it.
                getBestLocation(netLoc, "N", false);
                return;
            }
            // if both GPS and Network not given location, no location is returned
            getBestLocation(null, "", false);
        }
    }

    /**
     * Sceglie la posizione da restituire confrontandola con quella salvata
     * -- 1-Data: di norma viene restituita la più recente
     * -- 2-Accuratezza e distanza: la più vecchia viene restituita solo se è più precisa
     *       e si trova entro il raggio di precisione della più recente
     */
    private synchronized boolean claimResult() {
        if (mResultDelivered) return false;
        mResultDelivered = true;
        return true;
    }

    private void getBestLocation(Location newLocation, String provider, boolean isUpdated) {
        Location oldLocation = mReturnLocation;
        if (oldLocation == null) {// first time update the location
            mLocationResult.gotLocation(newLocation, provider, isUpdated);
            return;
        }

        Location olderLocation = oldLocation.getTime() < newLocation.getTime() ? oldLocation : newLocation;
        Location newerLocation = (oldLocation != olderLocation) ? oldLocation : newLocation;

        if (olderLocation.getAccuracy() <= newerLocation.getAccuracy()) {
            mLocationResult.gotLocation(newerLocation, provider, isUpdated);
            return;
        }

        // For example, if the older fix is accurate to 10 m and the newer to 50 m, with the two 30
        // m apart, the older fix is returned.
        if (newerLocation.distanceTo(olderLocation) < newerLocation.getAccuracy()) {// older one has better accuracy and distance is less
            mLocationResult.gotLocation(olderLocation, provider, isUpdated);
            return;
        }
        mLocationResult.gotLocation(newerLocation, provider, isUpdated);
    }

    /**
     * The location may be null when no provider has any fix; provider is then "". isUpdated is
     * true only for a fresh fix from a listener.
     */
    public static abstract class LocationResult {
        public abstract void gotLocation(Location location, String provider, boolean isUpdated);
    }
}
