/*
 * Builds a travel diary form as a vertical list of day rows inside the linear6 layout, gathers
 * photos, videos and a map location for each day from other activities, and writes the trip and
 * its days through the activity's db object. A day is identified everywhere by its row's position
 * in linear6: pickers get it as the daynumber extra, replies bring it back as imagenumber, and the
 * five maps of paths, coordinates and addresses are keyed by it. Each row is read by fixed child
 * positions (0 day, 2 address, 3 content, 4 and 6 picker buttons, 5 and 7 viewer links), so
 * adding, restoring, saving and validating rows all depend on the travel_items layout keeping that
 * order. onSaveInstanceState and onViewStateRestored carry the rows' text, the maps and the two
 * dates across recreation, and saveTravelEntry checks every row before it writes any of them.
 */
package drariria.app.mydiary;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AddTravelDetailListFragmentOld extends Fragment {

    /**
     * Set in onCreateView by casting the host activity, so the host must be a MainActivity;
     * saveTravelEntry reaches the database through its db field.
     */
    MainActivity travelActivity;


    private int linear6child;
    private DatePickerDialog fromDatePickerDialog;
    public static final int RESULT_GALLERY = 0;
    private LinearLayout lnrImages;
    private Button btnSaveImages;
    private Button btnAddPhots;
    private Bitmap resized;
    private String logincode;
    ImageView imageView;
    private Bitmap yourbitmap;
    /**
     * Rebuilt as a new list each time a RESULT_CANCELED reply for a picker arrives, so it only
     * holds the paths from the latest reply.
     */
    private ArrayList<String> imagesPathList;
    private ArrayList<String> videosPathList;
    /**
     * Request codes passed to startActivityForResult by the two gallery pickers; onActivityResult
     * tests them only inside its RESULT_CANCELED branch.
     */
    private final int PICK_IMAGE_MULTIPLE =1;
    private final int PICK_VIDEO_MULTIPLE =2;

    /**
     * Keyed by day index, meaning the row's position in linear6. A new reply for the same day
     * replaces that day's entry, and onViewStateRestored swaps these maps for the saved copies.
     */
    HashMap<Integer,ArrayList<String>> allimagesPath = new HashMap<>();
    HashMap<Integer,ArrayList<String>> allvideosPath = new HashMap<>();
    HashMap<Integer,Double> allLng = new HashMap<>();
    HashMap<Integer,Double> allLat = new HashMap<>();
    HashMap<Integer,String> allAddress = new HashMap<>();

    /**
     * Counts rows added by addMoreDays beyond those already in the layout. addMoreDays and the
     * restore loop both depend on it matching the number of added rows.
     */
    int adddaycnt = 0;
    int daytextcnt = 1;
    HashMap<String,Integer> daytext_number = new HashMap<>();
    Uri mURI;

    /**
     * Fragments need a public no-argument constructor so the framework can create them again after
     * the activity is recreated.
     */
    public AddTravelDetailListFragmentOld() {

    }



    /**
     * Only inflates the form and caches the host activity; the rows and their listeners are set up
     * later by addMoreDays or onViewStateRestored.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_add_travelentry_detail_list, container, false);

        travelActivity = ((MainActivity)getActivity());

        return v;
    }



    @Override
    public void onResume() {
        super.onResume();

    }

    //To get FRom date
    public void onFromDateClicked(View v){
        // Opens the date dialog under a fixed tag, then clears any error that saveTravelEntry set
        // on the clicked field, so v must be a TextView.
        DialogFragment newFragment = DatePickerFragment.newInstance("fromdate");
        newFragment.show(getFragmentManager(), "FromDatePicker");
        ((TextView) v).setError(null);

    }

    //To get To date
    public void onToDateClicked(View v){
        // Same steps as onFromDateClicked, with the todate key and its own dialog tag.
        DialogFragment newFragment = DatePickerFragment.newInstance("todate");
        newFragment.show(getFragmentManager(), "ToDatePicker");
        ((TextView) v).setError(null);

    }

    /**
     * v must sit directly inside a row RelativeLayout. The row's index in linear6 is sent as
     * daynumber so the reply can be stored under that day. For example, the picker button of the
     * third row sends 2. If the parent is not a child of linear6, indexOfChild gives -1.
     */
    public void loadImagefromGallery(View v) {
        Intent intent = new Intent(getActivity(), CustomPhotoGalleryActivity.class);
        LinearLayout pl= (LinearLayout) getActivity().findViewById(R.id.linear6);
        Log.d("AddTravelDetailListFragment","loadimagefromgallery daynumber--"+pl.indexOfChild((RelativeLayout) v.getParent()));
        intent.putExtra("daynumber",pl.indexOfChild((RelativeLayout) v.getParent()));
        // The result comes back through onActivityResult, where the resultCode, not this request
        // code, picks the branch that handles it.
        startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
    }

    /**
     * Mirrors loadImagefromGallery for videos: the same day-index rule, with the video gallery
     * activity and its own request code.
     */
    public void loadVideosfromGallery(View v){
        Intent intent = new Intent(getActivity(), CustomVideoGalleryActivity.class);
        LinearLayout plvideos= (LinearLayout) getActivity().findViewById(R.id.linear6);
        Log.d("AddTravelDetailListFragment","loadvideosfromgallery daynumber--"+plvideos.indexOfChild((RelativeLayout) v.getParent()));
        intent.putExtra("daynumber",plvideos.indexOfChild((RelativeLayout) v.getParent()));
        startActivityForResult(intent, PICK_VIDEO_MULTIPLE);
    }

    /**
     * Reads the login code from the intent that started the host activity; saveTravelEntry stores
     * it on the trip's date record.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logincode = getActivity().getIntent().getStringExtra("login_code");
        Log.d("AddTravelDetailListFragment","onActivitycreated LOGINCODE"+logincode);
    }

    /**
     * Replies are sorted first by resultCode. RESULT_CANCELED with a picker request code rebuilds
     * the preview strip from a '|'-joined path string, and the three custom result codes store a
     * day's selection or location under the imagenumber extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imagereturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imagereturnedIntent);
        if(resultCode == Activity.RESULT_CANCELED){

            if (requestCode == PICK_IMAGE_MULTIPLE) {

                // A fresh list is made before the null check, so a cancelled reply with no intent
                // still empties the previous selection.
                imagesPathList = new ArrayList<String>();

                if (imagereturnedIntent != null) {

                    // The picker sends its paths as one string joined by '|'. For example,
                    // "a.jpg|b.jpg" becomes two previews in order. The split uses an escaped pipe
                    // because split takes a regular expression.
                    String[] imagesPath = imagereturnedIntent.getStringExtra("data").split("\\|");
                    try {
                        // Any failure while clearing the old previews is only printed, and the
                        // loop below still runs.
                        lnrImages.removeAllViews();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < imagesPath.length; i++) {
                        imagesPathList.add(imagesPath[i]);
                        yourbitmap = BitmapFactory.decodeFile(imagesPath[i]);
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setImageBitmap(yourbitmap);
                        imageView.setAdjustViewBounds(true);
                        lnrImages.addView(imageView);
                    }
                }
            }
            else if(requestCode == PICK_VIDEO_MULTIPLE){

                // Follows the same steps as the image branch. Each video path is decoded with
                // BitmapFactory into the same preview strip.
                videosPathList = new ArrayList<String>();

                if(imagereturnedIntent!=null){

                    String[] videosPath = imagereturnedIntent.getStringExtra("data").split("\\|");
                    try{
                        lnrImages.removeAllViews();
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                    for(int i=0; i<videosPath.length;i++){
                        videosPathList.add(videosPath[i]);
                        yourbitmap = BitmapFactory.decodeFile(videosPath[i]);
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setImageBitmap(yourbitmap);
                        imageView.setAdjustViewBounds(true);
                        lnrImages.addView(imageView);
                    }
                }
            }
        }
        // RESULT_IMAGE_OK, RESULT_VIDEO_OK and PICK_ADDRESS carry the selected images, videos and
        // map location of one day
        else if (resultCode == AddTravelDetailActivity.RESULT_IMAGE_OK){
            if (imagereturnedIntent != null) {
               Log.d("AddTravelDetailListFragment","arraylistextra_image--"+imagereturnedIntent.getStringArrayListExtra("arrlist_selected"));
                ArrayList<String> imagesPath = imagereturnedIntent.getStringArrayListExtra("arrlist_selected");
                Log.d("AddTravelDetailListFragment","daynumberimage"+imagereturnedIntent.getIntExtra("imagenumber",1));
                // A missing imagenumber defaults to 0, which files the list under the first day.
                allimagesPath.put( imagereturnedIntent.getIntExtra("imagenumber",0), imagesPath);
                Log.d("AddTravelDetailListFragment","allimagesPath--"+allimagesPath);
            }
        }
        else if (resultCode == AddTravelDetailActivity.RESULT_VIDEO_OK){
            if (imagereturnedIntent != null) {
                Log.d("AddTravelDetailListFragment","arraylistextra_video--"+imagereturnedIntent.getStringArrayListExtra("arrlist_selected"));
                ArrayList<String> videosPath = imagereturnedIntent.getStringArrayListExtra("arrlist_selected");
                Log.d("AddTravelDetailListFragment","daynumbervideo"+imagereturnedIntent.getIntExtra("imagenumber",0));
                allvideosPath.put( imagereturnedIntent.getIntExtra("imagenumber",0), videosPath);
                Log.d("AddTravelDetailListFragment","allvideospath--"+allvideosPath);
            }
        }
        else if (resultCode == AddTravelDetailActivity.PICK_ADDRESS){
                // Stores the chosen coordinates and a geocoded address for the day, then writes
                // that address into the row's address field.
                if (imagereturnedIntent != null) {
                    Log.d("AddTravelDetailListFragment","travel lat--"+imagereturnedIntent.getDoubleExtra("latitude",0));
                    double latitude = imagereturnedIntent.getDoubleExtra("latitude", 0);
                    double longitude = imagereturnedIntent.getDoubleExtra("longitude", 0);
                    Log.d("AddTravelDetailListFragment", "int numberaddress" + imagereturnedIntent.getIntExtra("imagenumber", 0));


                    // All three maps use the same day key, so saveTravelEntry can read latitude,
                    // longitude and address for row l with the same index.
                    allLat.put(imagereturnedIntent.getIntExtra("imagenumber", 0), latitude);
                    allLng.put(imagereturnedIntent.getIntExtra("imagenumber", 0), longitude);
                    // LatLngtoAddress runs a geocoder lookup, and this branch calls it twice: once
                    // for the map and once for the text below.
                    allAddress.put(imagereturnedIntent.getIntExtra("imagenumber", 0), LatLngtoAddress(latitude,longitude));

                    Log.d("AddTravelDetailListFragment", "travel Lat--" + allLat);
                    Log.d("AddTravelDetailListFragment", "travel Lng--" + allLng);

                    LinearLayout plvideos = (LinearLayout) getActivity().findViewById(R.id.linear6);
                    int j= imagereturnedIntent.getIntExtra("imagenumber", 0);
                    Log.d("AddTravelDetailListFragment", "integer number--" + imagereturnedIntent.getIntExtra("imagenumber", 0));
                   // Child 2 of the row is the address field. j must be a valid row index, because
                   // getChildAt returns null when it is out of range.
                   TextView editTextaddr = (TextView) ((RelativeLayout) plvideos.getChildAt(j)).getChildAt(2);
                    // Clears the "Please select address" error that ValidateAddressTextView may
                    // have set on this row.
                    editTextaddr.setError(null);
                   editTextaddr.setText(LatLngtoAddress(latitude,longitude));

                }

        }


    }

    /**
     * Looks up at most one address for the point. A lookup that throws IOException is ignored and
     * leaves the list empty. The result joins the first address line and the locality with a
     * comma, such as "12 Main St" and "Springfield" giving "12 Main St,Springfield".
     */
    private String LatLngtoAddress(double latitude, double longitude ){
        List<Address> addresses = new ArrayList<Address>();
        Geocoder geocoder;
        geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
              }
        // With no address the result is null, which leaves the row's address empty.
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        String address = addresses.get(0).getAddressLine(0);
        String city = addresses.get(0).getLocality();
        return address+","+city;
    }

    /**
     * Rebuilds the day rows after recreation. It restores the maps and dates, inflates adddaycnt
     * extra rows, then fills each of the saved linear6child rows with its text and attaches its
     * click listeners again.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            linear6child = savedInstanceState.getInt("linear6childcount") ;
            // These casts replace the maps created at field initialisation with the copies stored
            // by onSaveInstanceState under matching keys.
            allimagesPath = (HashMap<Integer, ArrayList<String>>) savedInstanceState.getSerializable("allimagespath");
            allvideosPath = (HashMap<Integer, ArrayList<String>>) savedInstanceState.getSerializable("allvideospath");
            allLat = (HashMap<Integer, Double>) savedInstanceState.getSerializable("allLat");
            allLng = (HashMap<Integer, Double>) savedInstanceState.getSerializable("allLng");
            allAddress = (HashMap<Integer, String>) savedInstanceState.getSerializable("allAddress");
            // The two dates are written back into views looked up through the activity, so the
            // form layout must already be attached when this runs.
            String txtview_fromdate = savedInstanceState.getString("txtview_fromdate");
            String txtview_todate = savedInstanceState.getString("txtview_todate");
            TextView tvfromdate = (TextView) getActivity().findViewById(R.id.EditTextFromDate);
            tvfromdate.setText(txtview_fromdate);
            tvfromdate.setFocusable(true);
            tvfromdate.setFocusableInTouchMode(true);
            TextView tvtodate = (TextView) getActivity().findViewById(R.id.EditTextToDate);
            tvtodate.setText(txtview_todate);
            adddaycnt = savedInstanceState.getInt("adddaycnt");
            Log.d("AddTravelDetailListFragment","get child onviewstroe count "+adddaycnt);
            // Recreates the added rows only. Rows from the layout itself come back with the
            // inflated form, so the total again equals the saved child count.
            for (int k=1 ; k<= adddaycnt; k++) {
                LayoutInflater vi = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout plr= (LinearLayout)getActivity().findViewById(R.id.linear6);
                vi.inflate(R.layout.travel_items, plr);


            }
            // k runs over the saved row count, and per-row values come from keys with k appended,
            // such as textviewday0 and etday0, matching those written in onSaveInstanceState.
            for (int k=0 ; k<linear6child; k++) {

                LinearLayout pl=(LinearLayout)getActivity().findViewById(R.id.linear6);
                String textviewday =savedInstanceState.getString("textviewday"+k);
                Log.d("AddTravelDetailListFragment","valtextviewday"+textviewday);


                EditText tv = (EditText)((RelativeLayout)pl.getChildAt(k)).getChildAt(0) ;
                tv.setText(textviewday);
                tv.setHint("0");
                tv.setHintTextColor(Color.GRAY);
                tv.setFocusable(true);
                tv.setFocusableInTouchMode(true);


                Log.d("AddTravelDetailListFragment",savedInstanceState.getString("textviewaddr"+k)+"NEXT"+k);
                String textviewaddrstr = savedInstanceState.getString("textviewaddr"+k);
                TextView editTextaddr = (TextView)((RelativeLayout)pl.getChildAt(k)).getChildAt(2) ;
                editTextaddr.setText(textviewaddrstr);
                editTextaddr.setHint("Click to select trip location");
                editTextaddr.setHintTextColor(Color.GRAY);
                editTextaddr.setFocusable(true);
                editTextaddr.setFocusableInTouchMode(true);
                // The re-inflated rows are new view objects, so every click handler has to be set
                // again; each handler prints any exception instead of letting it reach the caller.
                editTextaddr.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        try {
                            Log.d("AddTravelDetailListFragment", "editTextaddre onclick");
                            onaddressClicked(v);
                        }catch(Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


            // Child 3 holds the day's content text.
            String etfbstr = savedInstanceState.getString("etday"+k) ;
                EditText etfb = (EditText)((RelativeLayout)pl.getChildAt(k)).getChildAt(3) ;
                etfb.setText(etfbstr);



                // Child 4 opens the image picker and child 6 the video picker; both pass the
                // clicked button so its parent row gives the day index.
                Button button = ((Button) ((RelativeLayout)pl.getChildAt(k)).getChildAt(4));
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            Log.d("AddTravelDetailListFragment", "load image from gallery");
                            loadImagefromGallery(v);
                        }catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                Button buttonvideo = ((Button) ((RelativeLayout)pl.getChildAt(k)).getChildAt(6));
                buttonvideo.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            Log.d("AddTravelDetailListFragment", "load videoimage from gallery");
                            loadVideosfromGallery(v);
                        }catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Child 5 opens the images already chosen for this day, and child 7 the videos.
                TextView vimgtv = (TextView)((RelativeLayout)pl.getChildAt(k)).getChildAt(5);
                vimgtv.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        try {
                            Log.d("AddTravelDetailListFragment", "inside textview onclickimage " );
                            System.out.println();
                            viewSelectedImages(v);
                        }catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                TextView vvideotv = (TextView)((RelativeLayout)pl.getChildAt(k)).getChildAt(7);
                vvideotv.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        try {
                            Log.d("AddTravelDetailListFragment", "inside textview onclickvideo " );
                            viewSelectedVideos(v);
                        }catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        }
    }


    /**
     * Saves each row's day, address and content text under keys indexed by row position, plus the
     * row count, the counters, the five day-keyed maps and both dates, for onViewStateRestored to
     * read back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        LinearLayout rl = (LinearLayout)getActivity().findViewById(R.id.linear6);
            for (int k = 0; k <rl.getChildCount(); k++) {
                // This is written inside the row loop, so with no rows the key is absent and the
                // restore reads adddaycnt as 0.
                outState.putInt("adddaycnt",adddaycnt);
                Log.d("AddTravelDetailListFragment","ADD DAY CNT--onsaveinstancestate"+adddaycnt);
                Log.d("AddTravelDetailListFragment","get childRel count---"+rl.getChildCount());
                EditText tv = (EditText)((RelativeLayout)rl.getChildAt(k)).getChildAt(0) ;
                outState.putString("textviewday"+k,tv.getText().toString());
                TextView tvaddr = (TextView)((RelativeLayout)rl.getChildAt(k)).getChildAt(2) ;
                outState.putString("textviewaddr"+k,tvaddr.getText().toString());
                EditText etfb = (EditText)((RelativeLayout)rl.getChildAt(k)).getChildAt(3) ;
                outState.putString("etday"+k,etfb.getText().toString());
            }
            outState.putInt("daytextcnt",daytextcnt);
        // The full child count, including rows from the layout itself, sets how many rows the
        // restore loop fills.
        outState.putInt("linear6childcount",rl.getChildCount());
        outState.putSerializable("daytext_number",daytext_number);
        outState.putSerializable("allimagespath",allimagesPath);
        outState.putSerializable("allvideospath",allvideosPath);
        outState.putSerializable("allLat",allLat);
        outState.putSerializable("allLng",allLng);
        outState.putSerializable("allAddress",allAddress);
        // Dates are read from the views at save time, so their current text is saved even if they
        // were never validated.
        String fromdate = ((TextView)getActivity().findViewById(R.id.EditTextFromDate)).getText().toString();
        outState.putString("txtview_fromdate",fromdate);
        String todate = ((TextView)getActivity().findViewById(R.id.EditTextToDate)).getText().toString();
        outState.putString("txtview_todate",todate);

    }



    /**
     * Appends one day row to linear6 and wires its address field, picker buttons and viewer links.
     */
    public void addMoreDays(final View v) {

        // Incremented before use, so the new row is looked up at index adddaycnt. That index is
        // only the new row while linear6 held exactly adddaycnt rows before the inflate. For
        // example, one row in the layout and none added: adddaycnt becomes 1, and the new row sits
        // at index 1.
        adddaycnt++;

        // Inflating with a root attaches the new row to linear6 and returns linear6 rather than
        // the row, which is why the row is fetched again with getChildAt.
        LayoutInflater vi = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

       ViewGroup insertPoint = (ViewGroup)getActivity().findViewById(R.id.linear6);
       vi.inflate(R.layout.travel_items, insertPoint);



        EditText editText = (EditText)((RelativeLayout)insertPoint.getChildAt(adddaycnt)).getChildAt(0);
        editText.setHint("0");
        editText.setHintTextColor(Color.GRAY);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);




        // The address field only opens the map picker through its click listener; onaddressClicked
        // then sends this row's index.
        TextView editTextaddr = (TextView)((RelativeLayout)insertPoint.getChildAt(adddaycnt)).getChildAt(2) ;
        editTextaddr.setHint("Click to select trip location");
        editTextaddr.setHintTextColor(Color.GRAY);
        editTextaddr.setFocusable(true);
        editTextaddr.setFocusableInTouchMode(true);
        editTextaddr.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View t) {
                try {
                    Log.d("AddTravelDetailListFragment", "addmoredays address onclick");
                    onaddressClicked(t);
                }catch(Exception e) {
                    e.printStackTrace();
                }

            }
        });


        Button allimagebtn = ((Button) ((RelativeLayout)insertPoint.getChildAt(adddaycnt)).getChildAt(4));
        allimagebtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View btn) {
                try {
                    Log.d("AddTravelDetailListFragment", "addmoredays image from gallery");
                    loadImagefromGallery(btn);
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Button allvideobtn = ((Button) ((RelativeLayout)insertPoint.getChildAt(adddaycnt)).getChildAt(6));
        allvideobtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View btn) {
                try {
                    Log.d("AddTravelDetailListFragment", "addmoredays videoimage from gallery");
                    loadVideosfromGallery(btn);
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });


        TextView vimgtv = (TextView)((RelativeLayout)insertPoint.getChildAt(adddaycnt)).getChildAt(5);
        vimgtv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View textview){
                try {
                    Log.d("AddTravelDetailListFragment", "addmoredays inside textview onclickimage");
                    viewSelectedImages(textview);
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

        TextView vvideotv = (TextView)((RelativeLayout)insertPoint.getChildAt(adddaycnt)).getChildAt(7);
        vvideotv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View textview){
                try {
                    Log.d("AddTravelDetailListFragment", "addmoredays inside textview onclickvideo ");
                    viewSelectedVideos(textview);
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Passes the chosen image paths for the clicked row's day to the grid viewer. If the day has
     * no selection, the map returns null and the extra is null.
     */
    public void viewSelectedImages(View textview){
        Intent intent = new Intent(getActivity(), ViewImageGridActivity.class);
        ViewGroup plvimage= (ViewGroup) getActivity().findViewById(R.id.linear6);

        intent.putExtra("dayimageselected", allimagesPath.get(plvimage.indexOfChild((RelativeLayout) textview.getParent())));
        Log.d("AddTravelDetailListFragment","view allimagespath--"+allimagesPath);
        startActivity(intent);

    }

    /**
     * Same as viewSelectedImages but reads allvideosPath; it reuses the dayimageselected extra
     * key.
     */
    public void viewSelectedVideos(View textview){

        Intent intent = new Intent(getActivity(), ViewVideoGridActivity.class);
        ViewGroup plvvideos= (ViewGroup) getActivity().findViewById(R.id.linear6);

        intent.putExtra("dayimageselected", allvideosPath.get(plvvideos.indexOfChild((RelativeLayout) textview.getParent())));
        Log.d("AddTravelDetailListFragment","view allvideospath--"+allvideosPath);
        startActivity(intent);

    }

        /**
         * Starts the map picker for the clicked row. The reply comes back with PICK_ADDRESS as its
         * resultCode and is handled in onActivityResult.
         */
        public void onaddressClicked(View t){
            Intent intent = new Intent(getActivity(), AddGoogleMapAddress.class);
            ViewGroup vgroup = (ViewGroup) getActivity().findViewById(R.id.linear6);
            // This uses the same day-index rule as the gallery pickers. The reply is sorted by
            // resultCode in onActivityResult, not by this request code.
            intent.putExtra("daynumber", vgroup.indexOfChild((RelativeLayout) t.getParent()));
            Log.d("AddTravelDetailListFragment", "onaddressclicked daynumber-" + vgroup.indexOfChild((RelativeLayout) t.getParent()));
            startActivityForResult(intent, AddTravelDetailActivity.PICK_ADDRESS);
        }


    /**
     * Checks both dates, then the address and content of every row, and stops at the first gap.
     * Only then does it create one date record and one diary entry per row, and it shows a toast
     * for each row.
     */
    public void saveTravelEntry(View view) {

        TextView fromdate = (TextView) getActivity().findViewById(R.id.EditTextFromDate);
        TextView todate = (TextView) getActivity().findViewById(R.id.EditTextToDate);
        int travelid = -1;
        boolean dateflag = false;
        String imagesjoined = "";
        String videosjoined = "";

        // Trimmed before the empty checks, so a date made only of spaces counts as missing.
        String fromdatestr = fromdate.getText().toString().trim();
        String todatestr = todate.getText().toString().trim();

        if (fromdatestr.isEmpty()) {
            fromdate.setError("Please select from date");
            Toast.makeText(getContext(), "Please select from date", Toast.LENGTH_SHORT).show();
            fromdate.requestFocus();

        }
        else if (todatestr.isEmpty()) {
            todate.setError("Please select to date");
            Toast.makeText(getContext(), "Please select to date", Toast.LENGTH_SHORT).show();
            todate.requestFocus();
        }
        else {
            //everything is fine
            Log.d("AddTravelDetailListFragment", "ETCONTENT" + daytext_number.size());
            int travelidin = -1;
            ViewGroup insertPoint = (ViewGroup)getActivity().findViewById(R.id.linear6);
            // Sized to the row count so that index k of each array belongs to row k, the same key
            // the maps use.
            String etdayarr[]= new String[insertPoint.getChildCount()];
            String etcontentarr[]= new String[insertPoint.getChildCount()];
            int k=0;

            // Each row's text is copied before it is checked. The method returns at the first row
            // that fails, so nothing is written, and rows after it are not checked.
            while (k < insertPoint.getChildCount()) {
                Log.d("AddTravelDetailListFragment", "inside for loop " + k);
                String etday = ((EditText) ((RelativeLayout) insertPoint.getChildAt(k)).getChildAt(0)).getText().toString();
                String etcontent = ((EditText) ((RelativeLayout) insertPoint.getChildAt(k)).getChildAt(3)).getText().toString();
                etdayarr[k]=etday;
                etcontentarr[k]=etcontent;
                if (!ValidateAddressTextView(k)){
                    return;
                }
                else if (!ValidateEditText(k)){
                    return;
                }
                else{
                    k++;
                        }
                }
            // Second pass over the same rows, reached only after every row passed validation.
            int l=0;
            while(l<insertPoint.getChildCount()) {
                Log.d("AddTravelDetailListFragment", "k value "+ l );
                // Reset for each row, so a day with no images or videos is saved with an empty
                // string rather than the previous day's list.
                imagesjoined = "";
                videosjoined = "";
                // Paths are joined with commas. For example, ["a.jpg","b.jpg"] becomes
                // "a.jpg,b.jpg".
                if (allimagesPath.get(l)!= null && allimagesPath.get(l).size()>0) {
                    imagesjoined = TextUtils.join(",", allimagesPath.get(l));
                    Log.d("AddTravelDetailListFragment", "IMAGESJOINED " + imagesjoined);
                }


                if (allvideosPath.get(l)!=null && allvideosPath.get(l).size()>0) {
                    videosjoined = TextUtils.join(",", allvideosPath.get(l));
                    Log.d("AddTravelDetailListFragment", "VIDEOSJOINED " + videosjoined);

                }


                    // dateflag lets the trip's date record be created once, while handling the
                    // first row. Its id travelid is then the parent for every day entry.
                    if (fromdatestr != "" && todatestr != "" && dateflag == false) {
                        travelid = travelActivity.db.createTravelDiaryDate(new TravelDiaryDate(fromdate.getText().toString(), todate.getText().toString(), logincode));
                        dateflag = true;
                    }


                    // A negative travelid skips the day insert, which leaves travelidin at -1, so
                    // the error toast is shown for that row.
                    if (travelid >= 0) {
                        Log.d("AddTravelDetailListFragment", "inside travelid > 0=");
                        // Location values come from the maps by row index. A day with no chosen
                        // location gets null for the address and both coordinates.
                        travelidin = travelActivity.db.createTravelDiary(new TravelDiary(travelid, etdayarr[l], etcontentarr[l], allAddress.get(l), allLat.get(l), allLng.get(l), imagesjoined, videosjoined), travelid);

                    }

                // The toast is shown inside the loop, so three rows give three toasts, each based
                // on the last insert result.
                if (travelidin >= 0) {
                    Toast toast = Toast.makeText(getContext(), "Successfully updated!!!", Toast.LENGTH_SHORT);
                    toast.show();
                }
                else{
                    Toast toast = Toast.makeText(getContext(), "Error in Updating the System", Toast.LENGTH_SHORT);
                    toast.getView().setBackgroundColor(Color.RED);
                    toast.show();
                }
                l++;


                }

            }

        }




    /**
     * Fails when row k's address field, child 2, is empty. It marks the field with an error naming
     * the day counted from 1, so k = 0 gives "Day 1", and moves focus there.
     */
    private boolean ValidateAddressTextView(int k) {

        ViewGroup insertPoint = (ViewGroup)getActivity().findViewById(R.id.linear6);
        TextView textaddr = (TextView)((RelativeLayout)insertPoint.getChildAt(k)).getChildAt(2) ;
        String txtaddresstr= textaddr.getText().toString();
        Log.d("AddTravelDetailListFragment","inside address txtview"+txtaddresstr+"end");
        if (TextUtils.isEmpty(txtaddresstr)) {
            textaddr.setError("Please select address for Day "+ (k+1));
            Log.d("AddTravelDetailListFragment","inside address txtview"+txtaddresstr+"end");
            textaddr.requestFocus();
            return false;

        }

        return true;
    }

    /**
     * Same check as ValidateAddressTextView, applied to the content field at child 3.
     */
    private boolean ValidateEditText(int k) {
        ViewGroup insertPoint = (ViewGroup) getActivity().findViewById(R.id.linear6);
        EditText content = (EditText) ((RelativeLayout) insertPoint.getChildAt(k)).getChildAt(3);
        String etcontent = content.getText().toString();
        Log.d("AddTravelDetailListFragment", "IN VALIDATE ETCONTENT EMPTY" + TextUtils.isEmpty(etcontent) + content);
        if (TextUtils.isEmpty(etcontent)) {
            content.setError("Please enter content for Day " + (k + 1));
            content.requestFocus();
            return false;

        }
        return true;
    }
}
