// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor: a marker image, by drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource id (stand-in only: the stand-in map draws it next to the marker). */
    public int getResourceId() {
        return resourceId;
    }
}
