/*
 * Stand-in for Google Maps' OnMapReadyCallback: handed the map by MapFragment.getMapAsync.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
