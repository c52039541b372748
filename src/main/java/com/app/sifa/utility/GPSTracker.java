package com.app.sifa.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

/**
 * The device position from the GPS or the network provider. On creation it takes the last
 * known location and asks the enabled providers for a fresh fix, which replaces it when it
 * arrives. The caller must hold the location permission.
 */
public class GPSTracker implements LocationListener {

    /** Request code of the location settings screen; the callers' onActivityResult expects 1. */
    private static final int REQUEST_LOCATION_SETTINGS = 1;

    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final Context mContext;
    private LocationManager locationManager;
    private Location location;
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        mContext = context;
        getLocation();
    }

    private void getLocation() {
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGPSEnabled && !isNetworkEnabled) {
            return;
        }
        canGetLocation = true;
        try {
            if (isNetworkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                setLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
            if (isGPSEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                // GPS is the more precise of the two, so its last fix wins.
                setLocation(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            }
        } catch (SecurityException e) {
            // Location permission not granted.
            e.printStackTrace();
        }
    }

    private void setLocation(Location newLocation) {
        if (newLocation != null) {
            location = newLocation;
            latitude = newLocation.getLatitude();
            longitude = newLocation.getLongitude();
        }
    }

    /** True when the GPS or the network provider is enabled. */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    /** Latitude of the latest fix, 0 when there is none yet. */
    public double getLatitude() {
        return latitude;
    }

    /** Longitude of the latest fix, 0 when there is none yet. */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Asks to turn location on; "Impostazioni" opens the location settings for result with
     * REQUEST_LOCATION_SETTINGS.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("Impostazioni GPS");
        alertDialog.setMessage("La localizzazione non è attiva. Vuoi aprire le impostazioni?");
        alertDialog.setPositiveButton("Impostazioni", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ((Activity) mContext).startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
            }
        });
        alertDialog.setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /** Stops the updates when no fix has come; the caller calls it before it lets the tracker go. */
    public void stopUsingGPS() {
        locationManager.removeUpdates(this);
    }

    /** A fresh fix replaces the last one; one fix is enough, so the updates stop here. */
    @Override
    public void onLocationChanged(Location newLocation) {
        setLocation(newLocation);
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
