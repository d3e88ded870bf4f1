/*
 * Stand-in for Google Maps' MapFragment (the map renderer is not rebuilt here): a framework
 * fragment whose view is a plain grey area. A tap on it becomes the LatLng at that point, reckoned
 * from the camera's target and zoom as on a Web Mercator map, and goes to the map's click listener.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;

public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getActivity());
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && map.clickListener != null) {
                    map.clickListener.onMapClick(toLatLng(event.getX() - v.getWidth() / 2f,
                            event.getY() - v.getHeight() / 2f));
                }
                return true;
            }
        });
        return view;
    }

    // dx, dy: pixels from the centre of the view; the world is 256 * 2^zoom dp wide.
    private LatLng toLatLng(float dx, float dy) {
        double worldPx = 256 * Math.pow(2, map.zoom) * getResources().getDisplayMetrics().density;
        double lng = map.target.longitude + dx * 360 / worldPx;
        double centreY = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(map.target.latitude) / 2));
        double y = centreY - dy * 2 * Math.PI / worldPx;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(y)) - Math.PI / 2);
        return new LatLng(lat, lng);
    }
}
