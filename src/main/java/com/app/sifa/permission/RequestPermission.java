/*
 * Checks a list of runtime permissions, asks the system only for those not yet granted, and
 * reports the outcome to an OnRequestPermission callback. The callback is the fragment when one is
 * given, otherwise the activity. requestPermission either reports success at once, when nothing is
 * missing, or starts the system request. In the second case the host must pass its own
 * onRequestPermissionsResult arguments into this object's method of the same name so the outcome
 * reaches the callback. The request code stored at construction ties the two calls together.
 */
package com.app.sifa.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.app.sifa.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class RequestPermission {

    private Activity activity = null;
    private OnRequestPermission onRequestPermission = null;
    private List<String> permissionList = null;
    private int permissionRequestCode = 0;
    private Fragment fragment;

    public RequestPermission(Activity activity, Fragment fragment, List<String> permissionList, int permissionRequestCode) {
        this.activity = activity;
        this.fragment=fragment;
        this.permissionList = permissionList;
        this.permissionRequestCode = permissionRequestCode;
        // The fragment, or the activity when there is no fragment, must implement
        // OnRequestPermission; otherwise this cast throws ClassCastException.
        if (fragment != null)
            onRequestPermission = (OnRequestPermission) fragment;
        else
            onRequestPermission = (OnRequestPermission) activity;
    }

    /**
     * Request permission dynamically at anywhere in application
     */
    @SuppressLint("NewApi")
    public void requestPermission() {

        List<String> permissionsNeeded = new ArrayList<>();
        for (String p : permissionList) {
            // With a fragment the check goes through ContextCompat; without one it calls the
            // Activity's own checkSelfPermission, an API 23 method, which is why NewApi is
            // suppressed.
            if (fragment != null) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(p);
                }
            } else {
                if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(p);
                }
            }
        }

        // An empty list means every permission is already granted, so the granted callback fires
        // at once and no system dialog appears.
        if (!permissionsNeeded.isEmpty()) {
            String[] permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
            // Requesting through the fragment when there is one makes the system deliver the
            // result to that fragment's onRequestPermissionsResult.
            if (fragment != null)
                fragment.requestPermissions(permissions, permissionRequestCode);
            else
                activity.requestPermissions(permissions, permissionRequestCode);
        } else {
            if (onRequestPermission != null) {
                onRequestPermission.onPermissionGrantedClick(permissionRequestCode);
            }
        }
    }

    /**
     * Get Permission request result using this method
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A result whose code differs from the stored one is reported to the callback as denied,
        // using the incoming code.
        if (permissionRequestCode == requestCode) {

            boolean permissionStatus = grantResults.length > 0;

            // One denial is enough to make the whole outcome denied. An empty result array makes
            // the outcome denied.
            for (int i = 0; i < permissions.length; i++) {
                // Statuses other than granted or denied are skipped: they are not logged and do
                // not change the outcome.
                if (grantResults[i] == PermissionChecker.PERMISSION_GRANTED) {
                    Utility.log("Permission Granted: " + permissions[i]);
                } else if (grantResults[i] == PermissionChecker.PERMISSION_DENIED) {
                    Utility.log("Permission Denied: " + permissions[i]);
                    permissionStatus = false;
                }
            }

            if (onRequestPermission != null) {
                if (permissionStatus) {
                    onRequestPermission.onPermissionGrantedClick(requestCode);
                } else {
                    onRequestPermission.onPermissionDeniedClick(requestCode);
                }
            }
        } else {
            if (onRequestPermission != null)
                onRequestPermission.onPermissionDeniedClick(requestCode);

            Utility.log("Permissions", "request code not matched.");
        }
    }
}
