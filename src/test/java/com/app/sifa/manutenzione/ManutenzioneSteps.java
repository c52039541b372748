package com.app.sifa.manutenzione;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.sifa.R;
import com.app.sifa.SifaTest;
import com.app.sifa.ricerca_riparatore.CentriServiziActivity;
import com.app.sifa.ricerca_riparatore.ShowOnMapActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentActivity;

/** Steps shared by the Manutenzione tests: Home's Manutenzione tile, texts, lists, alerts and the map. */
abstract class ManutenzioneSteps extends SifaTest {

    /** Logs in mario.rossi with his plate and taps Home's Manutenzione tile. */
    static ManutenzioneHome openManutenzione() {
        return openTile(loginWithTarga(), R.string.manutenzione);
    }

    /**
     * Manutenzione's Ricerca riparatore, with the location permission granted, the device in Milan's centre, the
     * distance set to km and the type rows tapped (0 Centro, checked already, 1 Officina, 2 Gommista, 3 Carrozzeria).
     */
    static CentriServiziActivity ricerca(int km, int... types) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location milano = new Location(LocationManager.GPS_PROVIDER);
        milano.setLatitude(45.4642);
        milano.setLongitude(9.1900);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, milano);
        CentriServiziActivity ricerca = tap(openManutenzione(), R.id.linearRicerca, CentriServiziActivity.class);
        ((SeekBar) ricerca.findViewById(R.id.kmSeek)).setProgress(km);
        for (int type : types) {
            list(ricerca, R.id.listView).performItemClick(null, type, 0);
        }
        return ricerca;
    }

    /** The map screen's markers, once its delayed marker pass has run. */
    static List<Marker> markers(ShowOnMapActivity onMap) {
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return map(onMap).getMarkers();
    }

    static <T extends Activity> T tap(Activity from, int id, Class<T> next) {
        from.findViewById(id).performClick();
        waitForTasks();
        return next(from, next);
    }

    static ListView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The text of the view id in the list's row at position, as the list's adapter draws it. */
    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The GoogleMap of the SupportMapFragment in R.id.map. */
    static GoogleMap map(FragmentActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }
}
