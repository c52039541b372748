// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment: a plain view instead of map tiles, with one GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final ArrayList<OnMapReadyCallback> pendingCallbacks = new ArrayList<OnMapReadyCallback>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    /**
     * onMapReady is posted to the main looper once the fragment's view exists (as with Maps, a
     * callback registered before the fragment is added waits for it).
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        pendingCallbacks.add(callback);
        if (getView() != null) {
            deliverMap();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return map.createView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliverMap();
    }

    private void deliverMap() {
        final ArrayList<OnMapReadyCallback> callbacks = new ArrayList<OnMapReadyCallback>(pendingCallbacks);
        pendingCallbacks.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnMapReadyCallback callback : callbacks) {
                    callback.onMapReady(map);
                }
            }
        });
    }
}
