/*
 * Callback for the outcome of a RequestPermission run, keyed by request code.
 */
package com.app.sifa.permission;

public interface OnRequestPermission {
    void onPermissionGrantedClick(int requestCode);
    void onPermissionDeniedClick(int requestCode);
}
