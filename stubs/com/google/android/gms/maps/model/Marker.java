/*
 * Stand-in for Google Maps' Marker: a point on the map with a title.
 */
package com.google.android.gms.maps.model;

public class Marker {
    private String title;

    public Marker(MarkerOptions options) {
        title = options.title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
