// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap: keeps markers, camera and listeners, and shows them in a plain view.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The view (made by SupportMapFragment) has no tiles: a line with the camera centre and zoom, the
 * info window of the selected marker, and one row per marker (its image, title and position).
 * Tapping a row opens that marker's info window, from the InfoWindowAdapter (getInfoWindow, else
 * getInfoContents) or, without one, its title and snippet; tapping the info window calls the
 * OnInfoWindowClickListener, as on a real map.
 */
public class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final int MAP_COLOR = 0xFFDCEDC8;
    private static final int ROW_COLOR = 0xFFF1F8E9;
    private static final int INFO_WINDOW_COLOR = 0xFFFFFFFF;
    private static final int TEXT_COLOR = 0xFF1B3A1B;

    private final ArrayList<Marker> markers = new ArrayList<Marker>();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 2;
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;

    private TextView cameraText;
    private FrameLayout infoWindowFrame;
    private LinearLayout markerRows;

    /**
     * Any thread is accepted here, whereas Maps throws IllegalStateException when a GoogleMap
     * method is called off the main thread.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        if (markerRows != null) {
            addMarkerRow(marker);
        }
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        if (markerRows != null) {
            markerRows.removeAllViews();
            infoWindowFrame.removeAllViews();
            infoWindowFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Here the zoom is kept exactly as given and a bounds update never fails. Maps clamps the zoom
     * to its range, and throws IllegalStateException for newLatLngBounds with padding only if the
     * map has not been laid out yet.
     */
    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = update.zoom;
        }
        showCamera();
    }

    /** No animation here: the same as moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No permission check here; Maps throws SecurityException unless a location permission has
        // been granted.
        myLocationEnabled = enabled;
        showCamera();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /** The markers on the map, in the order they were added (stand-in only, for tests). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    View createView(Context context) {
        int padding = dp(context, 8);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(MAP_COLOR);
        root.setPadding(padding, padding, padding, padding);

        cameraText = new TextView(context);
        cameraText.setTextColor(TEXT_COLOR);
        root.addView(cameraText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        infoWindowFrame = new FrameLayout(context);
        infoWindowFrame.setBackgroundColor(INFO_WINDOW_COLOR);
        infoWindowFrame.setPadding(padding, padding, padding, padding);
        infoWindowFrame.setVisibility(View.GONE);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameParams.topMargin = padding;
        root.addView(infoWindowFrame, frameParams);

        ScrollView scrollView = new ScrollView(context);
        markerRows = new LinearLayout(context);
        markerRows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(markerRows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        showCamera();
        for (Marker marker : markers) {
            addMarkerRow(marker);
        }
        return root;
    }

    private void showCamera() {
        if (cameraText != null) {
            cameraText.setText(String.format(Locale.US, "Mappa: %.5f, %.5f  zoom %.0f%s", cameraTarget.latitude,
                    cameraTarget.longitude, cameraZoom, myLocationEnabled ? "  (la mia posizione)" : ""));
        }
    }

    private void addMarkerRow(final Marker marker) {
        Context context = markerRows.getContext();
        int padding = dp(context, 8);

        TextView row = new TextView(context);
        row.setTextColor(TEXT_COLOR);
        row.setBackgroundColor(ROW_COLOR);
        row.setPadding(padding, padding, padding, padding);
        String title = marker.getTitle() == null ? "" : marker.getTitle();
        row.setText(String.format(Locale.US, "%s (%.5f, %.5f)", title, marker.getPosition().latitude,
                marker.getPosition().longitude).trim());
        if (marker.getIcon() != null) {
            Drawable icon = context.getResources().getDrawable(marker.getIcon().getResourceId(), context.getTheme());
            icon.setBounds(0, 0, dp(context, 24), dp(context, 24));
            row.setCompoundDrawables(icon, null, null, null);
            row.setCompoundDrawablePadding(padding);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the info window opens; by default Maps also moves the camera to a tapped
                // marker.
                showInfoWindow(marker);
            }
        });
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dp(context, 2);
        markerRows.addView(row, rowParams);
    }

    /** As on a real map, a marker without a title and without an adapter has no info window. */
    private void showInfoWindow(final Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null) {
            if (marker.getTitle() == null) {
                return;
            }
            TextView text = new TextView(infoWindowFrame.getContext());
            text.setTextColor(TEXT_COLOR);
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            window = text;
        }
        if (window.getParent() != null) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        infoWindowFrame.removeAllViews();
        // The adapter's view is shown live, so its own widgets take taps, while Maps draws the
        // info window as a still image.
        infoWindowFrame.addView(window);
        infoWindowFrame.setVisibility(View.VISIBLE);
        infoWindowFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
