/*
 * Home screen for requesting roadside help. Tapping the request button checks location permission
 * first: on API 23+ through RequestPermission with code 1003, below that directly. Once permission
 * is granted, callGps creates a new GPSTracker. If a location can be read, it posts arg1 1 to the
 * handler, which opens SoccorsoStradaleActivity. If location is unavailable, it shows the GPS
 * settings alert. A result with request code 1 retries after five seconds without showing the
 * alert again.
 */
package com.app.sifa.soccorso_stradale;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.R;
import com.app.sifa.permission.OnRequestPermission;
import com.app.sifa.permission.RequestPermission;
import com.app.sifa.utility.GPSTracker;
import com.app.sifa.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class SoccorsHome extends AppCompatActivity implements OnRequestPermission {


    @BindView(R.id.imgRichiediSoccorso)
    protected Button imgRichiediSoccorso;
    @BindView(R.id.txtHeader)
    protected TextView txtHeader;
    private GPSTracker gps;
    private RequestPermission requestPermission;

    /**
     * Decides the outcome from msg.arg1 on the main thread: 1 moves on to
     * SoccorsoStradaleActivity, and 2 closes the progress dialog and shows the location-not-found
     * alert. Any other value does nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                callActivity(SoccorsoStradaleActivity.class);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            } else if (msg.arg1 == 2) {
                // Failed to get your current location
                Utility.dismissCustomProgressDialog();
                Utility.alertDialog(SoccorsHome.this, getString(R.string.we_are_not_able_to_find_your_current_location_), false, false);

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.activity_soccors_home);
        ButterKnife.bind(this);
        initlize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen to analytics on every resume, not just on first creation.
        Utility.trackFirebaseScreenAnalytics(this, "Richiedi soccorso", SoccorsHome.class.getSimpleName());
    }

    private void initlize() {

        txtHeader.setText(getString(R.string.richiedi_soccorso));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tracker's location updates so they do not outlive the activity.
        if (gps != null) gps.stopUsingGPS();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void callActivity(Class<?> cls) {
        Intent i = new Intent(this, cls);
        startActivity(i);
    }

    @OnClick({R.id.imgRichiediSoccorso, R.id.linearInfo, R.id.linearLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgRichiediSoccorso:
                checkPermissionForLocation();
                break;
            case R.id.linearInfo:
                onBackPressed();
                // onBackPressed has already applied the fade transition; this applies it again
                // after finishing.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.linearLogout:
                Utility.alertDialog(SoccorsHome.this, getString(R.string.string_alert_logout), true, false);
                break;
        }
    }

    private void checkPermissionForLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            // Request code 1003 is what onPermissionGrantedClick and onPermissionDeniedClick match
            // on, so the code in both places must change together.
            requestPermission = new RequestPermission(this, null, permissions, 1003);
            requestPermission.requestPermission();
        } else {
            // Below API 23 permissions are granted at install time, so the location lookup runs
            // straight away.
            findGpsLocation();
        }
    }

    private void findGpsLocation() {
        callGps(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 triggers a retry. Waiting 5000 ms gives location a moment to become
        // available, and passing true keeps a still-missing location from reopening the settings
        // alert in a loop.
        if (requestCode == 1 && requestCode == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callGps(true);
                }
            }, 5000);
        }
    }

    /**
     * method for get lat & long value
     */
    public void callGps(boolean isCallAlertMethod) {
        // A fresh tracker on every call, after the last one stops its updates. Any progress
        // dialog still showing is closed first.
        if (gps != null) gps.stopUsingGPS();
        gps = new GPSTracker(SoccorsHome.this);
        Utility.dismissCustomProgressDialog();
        if (gps.canGetLocation()) {

            // The message goes through the handler instead of acting directly, so both outcomes
            // run in handleMessage on the main thread.
            Message msg = handler.obtainMessage();
            if (Double.valueOf(gps.getLatitude()) != null) {
                msg.arg1 = 1;
                handler.sendMessage(msg);
            } else {
                msg.arg1 = 2;
                handler.sendMessage(msg);
            }

        } else {
            // false comes from a user tap, which gets the settings alert; true comes from the
            // delayed retry, which stays silent.
            if (!isCallAlertMethod)
                gps.showSettingsAlert();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results reach RequestPermission only once a request has been made. Before the first tap
        // the field is null and results are ignored.
        if (requestPermission != null)
            requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onPermissionGrantedClick(int requestCode) {
        // Only code 1003 is handled, so grants for any other request code do nothing here.
        if (requestCode == 1003) {
            Utility.log("LOCATION", getString(R.string.string_permission_granted));
            findGpsLocation();
        }
    }

    @Override
    public void onPermissionDeniedClick(int requestCode) {
        if (requestCode == 1003) {
            // On denial only a toast is shown; nothing retries until the user taps again.
            Utility.displayToast(SoccorsHome.this, getString(R.string.string_denied_location));
        }
    }
}
