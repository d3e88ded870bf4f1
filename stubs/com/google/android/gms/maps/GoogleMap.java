/*
 * Stand-in for Google Maps' GoogleMap (the map renderer is not rebuilt here): it keeps the
 * markers, the camera and the click listener that MapFragment's plain view uses. Only the members
 * that the app calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    final List<Marker> markers = new ArrayList<Marker>();
    LatLng target = new LatLng(0, 0);
    float zoom = 2;
    OnMapClickListener clickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public void clear() {
        markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
    }
}
