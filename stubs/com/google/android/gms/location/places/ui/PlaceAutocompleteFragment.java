/*
 * Stand-in for Google Places' PlaceAutocompleteFragment (Places is a server, not to be had here):
 * a framework fragment holding a text field. The typed text is looked up with Android's Geocoder
 * when the search key is pressed; the first address found becomes a Place, and nothing found, or
 * a failed lookup, becomes onError.
 */
package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PlaceAutocompleteFragment extends Fragment {
    private PlaceSelectionListener listener;

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText search = new EditText(getActivity());
        search.setHint("Search a place");
        search.setSingleLine(true);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(v.getText().toString());
                return true;
            }
        });
        return search;
    }

    private void search(String text) {
        if (listener == null) {
            return;
        }
        try {
            List<Address> found = new Geocoder(getActivity(), Locale.getDefault()).getFromLocationName(text, 1);
            if (found == null || found.isEmpty()) {
                listener.onError(new Status("No place found for " + text));
                return;
            }
            Address a = found.get(0);
            listener.onPlaceSelected(new Place(a.getAddressLine(0), new LatLng(a.getLatitude(), a.getLongitude())));
        } catch (IOException | IllegalArgumentException e) {
            listener.onError(new Status(e.getMessage()));
        }
    }
}
