// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a marker placed on the stand-in map.
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;

    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    /** The marker's image, or null for the default one (stand-in only: read by the stand-in map). */
    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
