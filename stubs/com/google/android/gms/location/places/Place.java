/*
 * Stand-in for Google Places' Place (Places is a server, not to be had here): a place found by
 * PlaceAutocompleteFragment through Android's Geocoder. Only the members that the app calls.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public class Place {
    private final CharSequence address;
    private final LatLng latLng;

    public Place(CharSequence address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
