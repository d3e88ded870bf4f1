package drariria.app.mydiary;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This shows how to use the automatic UI to retrieve a place.
 */
public class AddGoogleMapAddress extends AppCompatActivity  implements
        OnMapReadyCallback,
        GoogleMap.OnMapClickListener {

    private GoogleMap mMap;  //The map which has to be displayed
    /**
     * Starting position. saveLatLng returns these coordinates if no place was selected or clicked.
     */
    private LatLng selectedLatLng = new LatLng(-34, 151);   //Latitude and Longitude of map
    private String LatLngaddress;
    Marker markmap;   //Marker to set title position of the map
    /**
     * Defaults to 1 when the caller passes no "daynumber". It is sent back under "imagenumber".
     */
    private int daynumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Load the view and show a map with AutoCompleteSearch
        setContentView(R.layout.activity_google_map_autocomplete);

        //Get the day of the travel just to mark it on Title  Day1,Day2 etc
        daynumber = (getIntent().getIntExtra("daynumber", 1));  //get the day number

        // Until onMapReady has run, mMap is null and map clicks are not listened for.
        if(savedInstanceState!=null) {    //to save state, to stop restarting the map when screen is rotated
            selectedLatLng   = savedInstanceState.getParcelable("latlng");  //get the latitude and longitude
            LatLngaddress = savedInstanceState.getString("address"); //get the address marked for the map
        }
        MapFragment mf = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mf.getMapAsync(this);
        // Retrieve the PlaceAutocompleteFragment.
        PlaceAutocompleteFragment autocompleteFragment = (PlaceAutocompleteFragment)
                getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);   //get the autoCompleteFinder layout

        // Register a listener to receive callbacks when a place has been selected or an error has
        // occurred.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                Log.i("Map", "Place check: " + place.getAddress());
                Log.i("Map", "latlng check: " + place.getLatLng());
                selectedLatLng = place.getLatLng();  //Get the Latitude and Longitude of the place from GoogleMap places API
                LatLngaddress = (String) place.getAddress();   //Get the Address of the selected place from GoogleMap places API

                MapFragment mf = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
                // onMapReady redraws from selectedLatLng and LatLngaddress, so both must be set
                // before this call.
                mf.getMapAsync(AddGoogleMapAddress.this);             //Update the map with the selected place
            }

            @Override
            public void onError(Status status) {
                Log.i("Map", "An error occurred: " + status);
                Toast.makeText(AddGoogleMapAddress.this, "Place selection failed: " + status.getStatusMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Manipulates the map once available.based on the LatLng coordinate update marker, and update the Zoommap accordinly
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        System.out.println("mMAp--" + mMap);
        mMap = googleMap;
        // Clearing first keeps a single marker on the map. The title is LatLngaddress, which is
        // null if no place has been selected yet.
        mMap.clear();
        // Add a marker at the Latitude and Longitude
        markmap =  mMap.addMarker(new MarkerOptions().position(selectedLatLng).title(LatLngaddress));
        mMap.setOnMapClickListener(this);
        // Zoom 15 is used for every camera move in this screen.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 15));
    }

    //On rotation of the screen to save the save the location and address marked
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both values are saved so that onCreate can redraw the same marker after rotation.
        super.onSaveInstanceState(outState);
        outState.putParcelable("latlng", selectedLatLng);   //puts the LatLng into outState bundle
        outState.putString("address",LatLngaddress);  //puts the Address of location into onSaveInstanceState Bundle
    }

    /**
     * On clicking the map, get the Address, Zipcode,State,Country data and show it in the text on the title of the marker
     * @param latLng- Latitude and Longitude of the place clicked by Callback
     */
    @Override
    public void onMapClick(LatLng latLng) {
        Log.d("Map","Map clicked");
        // The old marker is removed before the lookup, so every exit path below leaves exactly one
        // marker.
        mMap.clear();  //erase previous mmarker set
        selectedLatLng = latLng;   //Save the clicked LatLng into selectedLatLng,to save track of last clicked place
        LatLngaddress = null;   //the clicked place's address, set below when the geocoder finds one
        List<Address> addresses = new ArrayList<>();
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        Log.d("Map","check"+ latLng.toString());
        //get the address of the clicked place from Google Map API Places
        try {
            // An IOException leaves the list empty, so the click is still marked, just without a
            // title.
            addresses = geocoder.getFromLocation(
                selectedLatLng.latitude,
                selectedLatLng.longitude,
                // get just a single address.
                1);
        } catch (IOException ioException) {
        }
        //no address found for the place: mark it without a title
        if (addresses == null || addresses.isEmpty()) {
            markmap = mMap.addMarker(new MarkerOptions().position(selectedLatLng));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 15));
            return;
        }
        //get the components of Addresses, city,state,country properly
        String address = addresses.get(0).getAddressLine(0);   //Address line
        String city = addresses.get(0).getLocality();        //city name
        String state = addresses.get(0).getAdminArea();      //state name
        String country = addresses.get(0).getCountryName();  //Country name
        String postalCode = addresses.get(0).getPostalCode(); //PostalCode number
        String knownName = addresses.get(0).getFeatureName(); //Feature name
        Log.d("Map", address + "city"+ city + "state" + state + "country"+country + "postalcode"+postalCode + "known"+knownName);
        //Mark the location with the marker, have the location name on the marker title set
        markmap = mMap.addMarker(new MarkerOptions().position(selectedLatLng));
        LatLngaddress = address+" "+city+" "+state+" "+country;
        markmap.setTitle(LatLngaddress);  //Title of the marker
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 15));  //to ensure the latLng to come to center
    }


    /**
     * send the Latitude,Lonitude and the day number back to the caller as the result,
     * so the values for the corresponding day can be set up.
     */
    public void saveLatLng(View view) {
        // The caller receives PICK_ADDRESS (6) as the result code, not RESULT_OK, so it must
        // compare against PICK_ADDRESS. The day number comes back under "imagenumber".
        Intent i = new Intent();
        double latitude= selectedLatLng.latitude; //Save the latitude value
        double longitude = selectedLatLng.longitude;//Save the longitude value
        i.putExtra("latitude", latitude);
        i.putExtra("longitude", longitude);
        i.putExtra("imagenumber", daynumber);
        setResult(AddTravelDetailActivity.PICK_ADDRESS, i);
        finish();
    }



}
