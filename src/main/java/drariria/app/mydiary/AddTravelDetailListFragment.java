/*
 * Collects a multi-day trip on one screen and writes it to the database. Day rows are
 * RelativeLayouts inflated into linear6 by addMoreDays, and again by onViewStateRestored. Every
 * handler finds its row by the position of the clicked view's parent, and that position is also
 * the key into the per-row maps of image paths, video paths, latitude, longitude and address.
 * onActivityResult fills those maps from the gallery and map pickers, the state callbacks carry
 * them and the typed text across recreation, and saveTravelEntry reads them back. Saving checks
 * both dates and every row first, then creates one date record and one diary record per row.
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

/**
 * Entry screen for a trip: from/to dates plus a growable list of day rows in linear6. Each row
 * holds a day number, an address, content text and the selected images and videos, and the whole
 * trip is saved through the fragment's own DatabaseOpenHelper.
 */
public class AddTravelDetailListFragment extends Fragment {
    ImageView imageView;
    /**
     * Rebuilt on each cancelled image-pick result from the pipe-separated paths; the per-row
     * selections used for saving are kept in allimagesPath instead.
     */
    private ArrayList<String> imagesPathList;
    private Bitmap yourbitmap;
    private Bitmap resized;
    private DatePickerDialog fromDatePickerDialog;
    /**
     * Row count read back in onViewStateRestored; it bounds the loop that refills and rewires each
     * row.
     */
    private int linear6child;
    Uri mURI;
    public static final int RESULT_GALLERY = 0;
    private Button btnAddPhots;
    private Button btnSaveImages;
    private LinearLayout lnrImages;
    private String logincode;
    DatabaseOpenHelper db;
    /**
     * Request codes for the image and video pickers. onActivityResult checks requestCode only in
     * the RESULT_CANCELED case; the other cases are told apart by resultCode alone.
     */
    private final int PICK_IMAGE_MULTIPLE = 1;
    private final int PICK_VIDEO_MULTIPLE = 2;
    /**
     * Per-row selections keyed by the row's index in linear6, so index 0 is the first day; a
     * missing key means nothing was picked for that row.
     */
    HashMap<Integer,ArrayList<String>> allimagesPath = new HashMap<>();
    HashMap<Integer,ArrayList<String>> allvideosPath = new HashMap<>();
    /**
     * Coordinates and geocoded text per row index, filled by the PICK_ADDRESS result and passed to
     * TravelDiary on save; get returns null for a row that never had a place picked.
     */
    HashMap<Integer, Double> allLng = new HashMap <> ();
    HashMap<Integer, Double> allLat = new HashMap <> ();
    HashMap<Integer,String> allAddress = new HashMap <> ();
    private ArrayList<String> videosPathList;
    /**
     * Number of rows added to linear6 by addMoreDays; it is incremented before indexing and saved
     * so that recreation can inflate the same number of rows.
     */
    int adddaycnt = 0;
    int daytextcnt = 1;
    HashMap<String, Integer> daytext_number = new HashMap<>();




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_add_travelentry_detail_list, container, false);
        // Any host activity will do: saveTravelEntry writes through a helper of its own.
        db = new DatabaseOpenHelper(getActivity());
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens the date picker tagged fromdate and clears any error that saveTravelEntry left on the
     * field; the clicked view must be a TextView, since it is cast.
     */
    public void onFromDateClicked(View view){
        DialogFragment newFragment = DatePickerFragment.newInstance("fromdate");
        newFragment.show(getFragmentManager(), "FromDatePicker");
        ((TextView) view).setError(null);
    }
    /**
     * Same as onFromDateClicked for the end date, using the todate tag; saveTravelEntry reads
     * EditTextToDate and refuses to save while it is empty.
     */
    public void onToDateClicked(View view){
        DialogFragment newFragment = DatePickerFragment.newInstance("todate");
        newFragment.show(getFragmentManager(), "ToDatePicker");
        ((TextView) view).setError(null);
    }

    /**
     * Finds which day the button belongs to from the position of its parent row in linear6, so a
     * button in the third row sends daynumber 2, then starts the image picker for a result. The
     * button's direct parent must be a RelativeLayout or the cast fails, and a parent outside
     * linear6 gives index -1.
     */
    public void loadImagefromGallery(View view) {
       Intent intent = new Intent(getActivity(), CustomPhotoGalleryActivity.class);
        LinearLayout rl = (LinearLayout) getActivity().findViewById(R.id.linear6);
        Log.d("AddTravelDetailListFragment", "loadimagefromgallery daynumber--"+rl.indexOfChild((RelativeLayout)view.getParent()));
        intent.putExtra("daynumber", rl.indexOfChild((RelativeLayout)view.getParent()));
        startActivityForResult(intent, PICK_IMAGE_MULTIPLE);

    }
    /**
     * Video counterpart of loadImagefromGallery: it sends the same row index under daynumber, with
     * the PICK_VIDEO_MULTIPLE request code.
     */
    public void loadVideosfromGallery(View view) {
        Intent intent = new Intent(getActivity(), CustomVideoGalleryActivity.class);
        LinearLayout rl = (LinearLayout) getActivity().findViewById(R.id.linear6);
        Log.d("AddTravelDetailListFragment", "loadvideosfromgallery daynumber--"+rl.indexOfChild((RelativeLayout)view.getParent()));
        intent.putExtra("daynumber", rl.indexOfChild((RelativeLayout)view.getParent()));
        startActivityForResult(intent, PICK_VIDEO_MULTIPLE);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The login code comes from the host activity's launch intent and is null if that extra is
        // absent; saveTravelEntry stores it on the trip's date record.
        logincode = getActivity().getIntent().getStringExtra("login_code");
        Log.d("AddTravelDetailListFragment","onActivitycreated LOGINCODE"+logincode);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

       // The RESULT_CANCELED branch reads a pipe-joined path list from the "data" extra.
       if(resultCode == Activity.RESULT_CANCELED) {

           // Clears the old thumbnails, then decodes each path at full size into its own
           // ImageView. For example, "a.jpg|b.jpg" splits into two entries and yields two views.
           // The catch covers only the clearing step, so a failure there is printed and the loop
           // still runs.
           if (requestCode == PICK_IMAGE_MULTIPLE) {
               imagesPathList = new ArrayList<String>();
               if (data != null) {
                   String[] imagesPath = data.getStringExtra("data").split("\\|");

                   try {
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


           } else if (requestCode == PICK_VIDEO_MULTIPLE) {
               // Same handling for the video picker: the paths go into videosPathList, and each
               // one is passed to decodeFile to build its view.
               videosPathList = new ArrayList<String>();
               if (data != null) {
                   String[] videosPath = data.getStringExtra("data").split("\\|");

                   try {
                       lnrImages.removeAllViews();
                   } catch (Throwable e) {
                       e.printStackTrace();
                   }
                   for (int i = 0; i < videosPath.length; i++) {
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

        else if(resultCode == AddTravelDetailActivity.RESULT_IMAGE_OK){

           // Stores the selected list under the row index from the imagenumber extra. It replaces
           // any earlier selection for that row instead of merging with it.
           if(data != null) {


               Log.d("AddTravelDetailListFragment", "arraylistextra_image--" + data.getStringArrayListExtra("arrlist_selected"));

               ArrayList<String> imagesPath = data.getStringArrayListExtra("arrlist_selected");
               Log.d("AddTravelDetailListFragment", "daynumberimage"+data.getIntExtra("imagenumber", 1));
               allimagesPath.put(data.getIntExtra("imagenumber", 0), imagesPath);
               Log.d("AddTravelDetailListFragment", "allimagesPath--"+allimagesPath);
           }
       }
        else if(resultCode == AddTravelDetailActivity.RESULT_VIDEO_OK){

               // Same per-row replacement for videos, in allvideosPath.
               if(data != null) {


                   Log.d("AddTravelDetailListFragment", "arraylistextra_video--" + data.getStringArrayListExtra("arrlist_selected"));

                   ArrayList<String> videosPath = data.getStringArrayListExtra("arrlist_selected");
                   Log.d("AddTravelDetailListFragment", "daynumbervideo"+data.getIntExtra("imagenumber", 0));
                   allvideosPath.put(data.getIntExtra("imagenumber", 0), videosPath);
                   Log.d("AddTravelDetailListFragment", "allvideospath--"+allvideosPath);
               }
        } else if( resultCode == AddTravelDetailActivity.PICK_ADDRESS ){
           // Missing coordinates default to 0. All three maps are updated under the same row
           // index. The row's address view then shows the geocoded text and loses its validation
           // error, so a later save passes the address check for that row, unless geocoding
           // returned null.
           if(data != null){
               Log.d("AddTravelDetailListFragment","travel lat--"+ data.getDoubleExtra("latitude", 0));
               double lattitude = data.getDoubleExtra("latitude", 0);
               double longitude = data.getDoubleExtra("longitude", 0);
               Log.d("AddTravelDetailListFragment","int numberaddress"+data.getIntExtra("imagenumber", 0));
               allLat.put(data.getIntExtra("imagenumber", 0), lattitude);
               allLng.put(data.getIntExtra("imagenumber", 0), longitude);
               allAddress.put(data.getIntExtra("imagenumber", 0),LatLngtoAddress( lattitude,longitude));
               Log.d("AddTravelDetailListFragment","travel Lat--"+ allLat);
               Log.d("AddTravelDetailListFragment","travel Lng--"+ allLng);
               LinearLayout rl = (LinearLayout) getActivity().findViewById(R.id.linear6);
               int j = data.getIntExtra("imagenumber", 0);
               Log.d("AddTravelDetailListFragment","integer number--"+data.getIntExtra("imagenumber", 0));
               // j must be a valid row index in linear6; child 2 of that row is its address view.
               TextView editTextaddr = (TextView) ((RelativeLayout) rl.getChildAt(j)).getChildAt(2);
               editTextaddr.setError(null);
               editTextaddr.setText(LatLngtoAddress(lattitude,longitude));

           }
        }

    }


    /**
     * Reverse-geocodes to at most one result and joins its first address line and locality with a
     * comma, giving text of the form "Line,City", or null when the geocoder finds no address.
     */
    private String LatLngtoAddress(double lattitude, double longitude) {
        // Because the list starts empty, a swallowed IOException falls through to the null return
        // below.
        List<Address> addresses = new ArrayList<Address>();
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(lattitude,longitude, 1);
        }catch(IOException e){
            ;
        }
        // No address for the point: the row stays empty and saving asks for a place again.
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        // Only the first address line and the locality are used. A null locality is concatenated
        // as the text null, as in "5 Hill Rd,null".
        String address = addresses.get(0).getAddressLine(0);
        String city = addresses.get(0).getLocality();
        return address+","+city;
    }
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if(savedInstanceState != null){

            // When saved state exists, the maps are replaced wholesale by the saved copies and the
            // date fields get their text back.
            this.linear6child = savedInstanceState.getInt("linear6childcount");
            this.allimagesPath = (HashMap<Integer,ArrayList<String>>)savedInstanceState.getSerializable("allimagespath");
            this.allvideosPath = (HashMap<Integer,ArrayList<String>>)savedInstanceState.getSerializable("allvideospath");
            this.allLat = (HashMap<Integer, Double>) savedInstanceState.getSerializable("allLat");
            this.allLng =(HashMap<Integer, Double>) savedInstanceState.getSerializable("allLng");
            this.allAddress = (HashMap<Integer,String>)savedInstanceState.getSerializable("allAddress");
            String txtview_fromdate = savedInstanceState.getString("txtview_fromdate");
            String txtview_todate = savedInstanceState.getString("txtview_todate");
            TextView tvfromdate = (TextView)getActivity().findViewById(R.id.EditTextFromDate);
                tvfromdate.setText(txtview_fromdate);
            tvfromdate.setFocusable(true);
            tvfromdate.setFocusableInTouchMode(true);
            TextView tvtodate = (TextView)getActivity().findViewById(R.id.EditTextToDate);
            tvtodate.setText(txtview_todate);

           // Re-inflates the added rows into linear6 before any row is touched, because the loop
           // below indexes rows 0 to linear6child-1 and needs them to exist. With adddaycnt 2,
           // this adds two rows next to whatever the layout already holds.
           adddaycnt = savedInstanceState.getInt("adddaycnt");
            Log.d("AddTravelDetailListFragment","get child onviewstroe count "+adddaycnt);
            for(int k=1;k<=adddaycnt;k++){
                LayoutInflater vi = (LayoutInflater)  getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout rl = (LinearLayout) getActivity().findViewById(R.id.linear6);
                View v = vi.inflate(R.layout.travel_items, rl);
            }
            // Refills each row's day, address and content text from the per-index keys written in
            // onSaveInstanceState, and reattaches the click handlers, because listeners set in
            // code are not part of saved view state.
            for(int k=0;k< linear6child;k++){
                LinearLayout rl = (LinearLayout) getActivity().findViewById(R.id.linear6);
                    String textviewday = savedInstanceState.getString("textviewday"+k);
                    Log.d("AddTravelDetailListFragment","valtextviewday"+textviewday);
                    EditText tv = (EditText)((RelativeLayout)rl.getChildAt(k)).getChildAt(0);
                    tv.setText(textviewday);
                    tv.setHint("0");
                    tv.setHintTextColor(Color.GRAY);
                tv.setFocusable(true);
                tv.setFocusableInTouchMode(true);
                Log.d("AddTravelDetailListFragment",savedInstanceState.getString("textviewaddr"+k)+"NEXT"+k);

                String textviewaddrstr= savedInstanceState.getString("textviewaddr"+k);
                TextView editTextaddr = (TextView)((RelativeLayout)rl.getChildAt(k)).getChildAt(2);
                editTextaddr.setText(textviewaddrstr);
                editTextaddr.setHint("Click to select trip location");
                editTextaddr.setHintTextColor(Color.GRAY);
                editTextaddr.setFocusable(true);
                editTextaddr.setFocusableInTouchMode(true);
                editTextaddr.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Log.d("AddTravelDetailListFragment","editTextaddre onclick");
                        try {
                            onaddressClicked(view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Child 3 is the content field; its text comes back under etday plus the row
                // index.
                String etfbstr = savedInstanceState.getString("etday"+k);
                EditText etfb = (EditText)((RelativeLayout)rl.getChildAt(k)).getChildAt(3);
                etfb.setText(etfbstr);

                Button button = (Button)((RelativeLayout)rl.getChildAt(k)).getChildAt(4);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Log.d("AddTravelDetailListFragment", "load image from gallery");
                        try {
                            loadImagefromGallery(view);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                Button buttonvideo = (Button)((RelativeLayout)rl.getChildAt(k)).getChildAt(6);
                buttonvideo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Log.d("AddTravelDetailListFragment", "load videoimage from gallery");
                        try {

                            loadVideosfromGallery(view);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                // The view links get their listeners back too, so after recreation they still open
                // the selection for their own row index.
                TextView vimgtv = (TextView)((RelativeLayout)rl.getChildAt(k)).getChildAt(5);
                vimgtv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        Log.d("AddTravelDetailListFragment", "inside textview onclickimage ");
                        try {

                            viewSelectedImages(view);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                TextView vvideotv = (TextView)((RelativeLayout)rl.getChildAt(k)).getChildAt(7);
                vvideotv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        Log.d("AddTravelDetailListFragment", "inside textview onclickvideo ");
                        try {

                            viewSelectedVideos(view);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });




            }

        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {


        // Walks every row of linear6 and stores its day, address and content text under keys
        // suffixed with the row index, for example textviewday0, textviewaddr0 and etday0 for the
        // first row.
        LinearLayout rl = (LinearLayout) getActivity().findViewById(R.id.linear6);
        for(int k=0;k< rl.getChildCount();k++)
        {
            // adddaycnt is written inside the loop, so it is stored only when linear6 has at least
            // one row; otherwise getInt returns 0 on restore.
            outState.putInt("adddaycnt", adddaycnt);
            Log.d("AddTravelDetailListFragment","ADD DAY CNT--onsaveinstancestate"+adddaycnt);
            Log.d("AddTravelDetailListFragment","get childRel count---"+rl.getChildCount());
            EditText tv = (EditText) ((RelativeLayout)rl.getChildAt(k)).getChildAt(0);
            outState.putString("textviewday"+k,tv.getText().toString());
            TextView tvaddr = (TextView)((RelativeLayout)rl.getChildAt(k)).getChildAt(2);
            outState.putString("textviewaddr"+k,tvaddr.getText().toString());
            EditText etfb = (EditText) ((RelativeLayout)rl.getChildAt(k)).getChildAt(3);
            outState.putString("etday"+k,etfb.getText().toString());

        }

        outState.putInt("daytextcnt",daytextcnt);
        // The child count saved here becomes linear6child on restore and bounds the row loop
        // there.
        outState.putInt("linear6childcount", rl.getChildCount());
        outState.putSerializable("daytext_number", daytext_number);
        // The maps are saved as Serializable HashMaps and read back with unchecked casts in
        // onViewStateRestored. Their key and value types must therefore stay Integer mapped to
        // ArrayList of String, Double or String.
        outState.putSerializable("allimagespath",allimagesPath);
        outState.putSerializable("allvideospath",allvideosPath);
        outState.putSerializable("allLat",allLat);
        outState.putSerializable("allLng",allLng);
        outState.putSerializable("allAddress",allAddress);

        // The date texts are saved separately because onViewStateRestored writes them back into
        // EditTextFromDate and EditTextToDate by id.
        TextView tvfromdate = (TextView)getActivity().findViewById(R.id.EditTextFromDate);
        outState.putString("txtview_fromdate",tvfromdate.getText().toString());
        TextView tvtodate = (TextView)getActivity().findViewById(R.id.EditTextToDate);
        outState.putString("txtview_todate", tvtodate.getText().toString());

    }

    // Each day row: 0 day, 2 address, 3 content, 4/6 image/video buttons, 5/7 view links
    public void addMoreDays(View view){
        // The increment comes first so that adddaycnt equals the index of the row inflated below;
        // this relies on linear6 holding one row before the first call, which then makes it 1 and
        // wires child 1. Inflating with a root attaches the row to linear6 and returns linear6
        // itself, so the new row is fetched by index.
        this.adddaycnt++;
        LayoutInflater vi = (LayoutInflater)getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup rl = (ViewGroup) getActivity().findViewById(R.id.linear6);
        View v = vi.inflate(R.layout.travel_items, rl);
        EditText editText = (EditText)((RelativeLayout)rl.getChildAt(adddaycnt)).getChildAt(0);
        editText.setHint("0");
        editText.setHintTextColor(Color.GRAY);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Tapping the address opens the map picker; the address text is filled only from the
        // PICK_ADDRESS result.
        TextView editTextaddr = (TextView)((RelativeLayout)rl.getChildAt(adddaycnt)).getChildAt(2);
        editTextaddr.setHint("Click to select trip location");
        editTextaddr.setHintTextColor(Color.GRAY);
        editTextaddr.setFocusable(true);
        editTextaddr.setFocusableInTouchMode(true);
        editTextaddr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("AddTravelDetailListFragment","addmoredays address onclick");
                try {

                    onaddressClicked(view);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        Button button = (Button)((RelativeLayout)rl.getChildAt(adddaycnt)).getChildAt(4);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("AddTravelDetailListFragment", "addmoredays image from gallery");
                try {

                    loadImagefromGallery(view);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        Button buttonvideo = (Button)((RelativeLayout)rl.getChildAt(adddaycnt)).getChildAt(6);
        buttonvideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("AddTravelDetailListFragment", "addmoredays videoimage from gallery");
                try {

                    loadVideosfromGallery(view);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        TextView vimgtv = (TextView)((RelativeLayout)rl.getChildAt(adddaycnt)).getChildAt(5);
        vimgtv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Log.d("AddTravelDetailListFragment", "addmoredays inside textview onclickimage");
                try {

                    viewSelectedImages(view);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        TextView vvideotv = (TextView)((RelativeLayout)rl.getChildAt(adddaycnt)).getChildAt(7);
        vvideotv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Log.d("AddTravelDetailListFragment", "addmoredays inside textview onclickvideo ");
                try {

                    viewSelectedVideos(view);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Sends the selection stored for the clicked link's row to the grid viewer, or null when that
     * row has none. The key is the parent row's index in linear6, which matches how
     * onActivityResult filled the map.
     */
    public void viewSelectedImages(View view){
        final Intent intent = new Intent(getActivity(), ViewImageGridActivity.class);
        ViewGroup rl = (ViewGroup) getActivity().findViewById(R.id.linear6);
        intent.putExtra("dayimageselected",allimagesPath.get(rl.indexOfChild((RelativeLayout)view.getParent())));
        Log.d("AddTravelDetailListFragment", "view allimagespath--"+allimagesPath);
        startActivity(intent);
    }
    /**
     * Video counterpart of viewSelectedImages: it reads allvideosPath but still uses the
     * dayimageselected extra name.
     */
    public void viewSelectedVideos(View view){
        final Intent intent = new Intent(getActivity(), ViewVideoGridActivity.class);
        ViewGroup rl = (ViewGroup) getActivity().findViewById(R.id.linear6);
        intent.putExtra("dayimageselected",allvideosPath.get(rl.indexOfChild((RelativeLayout)view.getParent())));
        Log.d("AddTravelDetailListFragment", "view allvideospath--"+allvideosPath);
        startActivity(intent);
    }

    /**
     * Launches the map picker with the row index sent as daynumber.
     */
    public void onaddressClicked(View view){
            final Intent intent = new Intent(getActivity(), AddGoogleMapAddress.class);
            ViewGroup rl = (ViewGroup) getActivity().findViewById(R.id.linear6);
        Log.d("AddTravelDetailListFragment", "onaddressclicked daynumber-"+rl.indexOfChild((RelativeLayout)view.getParent()));
        intent.putExtra("daynumber", rl.indexOfChild((RelativeLayout)view.getParent()));
            // The chosen location is handled in the PICK_ADDRESS branch of onActivityResult,
            // keyed by the row index sent here.
            startActivityForResult(intent, AddTravelDetailActivity.PICK_ADDRESS);

        }


    /**
     * Saving runs in two passes, so nothing is written unless both dates and every row are valid.
     */
    public void saveTravelEntry(View view) {
        String etdayarr[];
        String etcontentarr[];
        TextView fromdate = (TextView)getActivity().findViewById(R.id.EditTextFromDate);
        TextView todate = (TextView)getActivity().findViewById(R.id.EditTextToDate);
        ViewGroup rl = (ViewGroup) getActivity().findViewById(R.id.linear6);
        int travelid = -1;
        int travelidin = -1;
        boolean dateflag = false;
        String fromdatestr = fromdate.getText().toString().trim();
        String todatestr = todate.getText().toString().trim();
        // Both dates must be non-blank after trimming. The first empty one gets an error, a toast
        // and focus, and the method returns before doing anything else.
        if(fromdatestr.isEmpty()){
            fromdate.setError("Please select from date");
            Toast.makeText(getContext(), "Please select from date", Toast.LENGTH_SHORT).show();
            fromdate.requestFocus();
            return;

        }
        else{
            if(todatestr.isEmpty()){
                todate.setError("Please select to date");
                Toast.makeText(getContext(), "Please select to date", Toast.LENGTH_SHORT).show();
                todate.requestFocus();
                return;

            }
        }
        String imagesjoined="";
        String videosjoined = "";
        Log.d("AddTravelDetailListFragment","ETCONTENT"+daytext_number.size());

            // First pass: copies each row's day and content text into arrays indexed like the
            // rows, and stops at the first row whose address or content is empty. Because of &&, a
            // row's content is checked only after its address passes, so one error shows at a
            // time.
            etdayarr = new String[rl.getChildCount()];
            etcontentarr = new String[rl.getChildCount()];
            for(int k=0;k< rl.getChildCount();k++) {
                Log.d("AddTravelDetailListFragment","inside for loop "+k);
            String etday = ((EditText) ((RelativeLayout) rl.getChildAt(k)).getChildAt(0)).getText().toString();
            String etcontent = ((EditText) ((RelativeLayout) rl.getChildAt(k)).getChildAt(3)).getText().toString();
                etdayarr[k] = etday;
                etcontentarr[k] = etcontent;
                if(!(ValidateAddressTextView(k)&&ValidateEditText(k))) {
                return;
                }

            }

        // Second pass, one database write per row. Image and video paths are comma-joined per row,
        // so [a.jpg, b.jpg] becomes "a.jpg,b.jpg", and a row with no selection gets an empty
        // string. Both strings are reset at the top of each row so that no row inherits another
        // row's list.
        for(int k=0;k< rl.getChildCount();k++){
            Log.d("AddTravelDetailListFragment", "k value " +k);
            imagesjoined = "";
            videosjoined = "";
            if(allimagesPath.get(k)!=null && allimagesPath.get(k).size()>0){
                imagesjoined = TextUtils.join(",", allimagesPath.get(k));
                Log.d("AddTravelDetailListFragment", "IMAGESJOINED " + imagesjoined);
            }
            if(allvideosPath.get(k)!=null && allvideosPath.get(k).size()>0){
                videosjoined = TextUtils.join(",", allvideosPath.get(k));
                Log.d("AddTravelDetailListFragment", "VIDEOSJOINED " + videosjoined);
            }
            if(fromdatestr != "" && todatestr !="") {
                // dateflag makes the trip date record get created only once, on the first row, and
                // its id is reused for every row's diary record.
                if (!dateflag) {
                    travelid = db.createTravelDiaryDate(new TravelDiaryDate(
                            fromdate.getText().toString(), todate.getText().toString(), logincode));
                    dateflag = true;
                }
            }
            if(travelid >= 0) {
                Log.d("AddTravelDetailListFragment", "inside travelid > 0=");
                // Each diary record carries the trip id, the row's day and content text, its
                // address and coordinates (null if never picked) and the joined paths; it is
                // skipped when travelid is negative.
                travelidin = db.createTravelDiary(new TravelDiary(travelid,
                        etdayarr[k], etcontentarr[k],
                        allAddress.get(k), allLat.get(k), allLng.get(k), imagesjoined, videosjoined),
                        travelid);
            }
            // A toast is shown for every row, success or failure, so a three-day trip shows three
            // toasts; the error toast's view is tinted red.
            if(travelidin >= 0){
                Toast successtoast = Toast.makeText(getContext(), "Successfully updated!!!", Toast.LENGTH_SHORT);
                successtoast.show();
            }
            else{
                Toast errortoast = Toast.makeText(getContext(), "Error in Updating the System", Toast.LENGTH_SHORT);
                View toastview = errortoast.getView();
                toastview.setBackgroundColor(Color.RED);
                errortoast.show();
            }

        }

    }
    /**
     * Reads the row's address view (child 2). Empty or null text sets an error with a 1-based day
     * number, so index 0 reads Day 1, then focuses the view and returns false.
     */
    private boolean ValidateAddressTextView(int i) {

        ViewGroup rl = (ViewGroup) getActivity().findViewById(R.id.linear6);
        TextView textaddr = (TextView)((RelativeLayout)rl.getChildAt(i)).getChildAt(2);
        String txtaddresstr = textaddr.getText().toString();
        Log.d("AddTravelDetailListFragment", "inside address txtview" + txtaddresstr+"end");
        if (TextUtils.isEmpty(txtaddresstr)) {
            textaddr.setError("Please select address for Day " + (i+1));
            Log.d("AddTravelDetailListFragment", "inside address txtview" + txtaddresstr+"end");
            textaddr.requestFocus();
            return false;
        }
        return true;

    }

    /**
     * Same check for the row's content field (child 3), with the same 1-based day number in the
     * message.
     */
    private boolean ValidateEditText(int i){
        ViewGroup rl = (ViewGroup) getActivity().findViewById(R.id.linear6);
        EditText content = (EditText)((RelativeLayout)rl.getChildAt(i)).getChildAt(3);
        String etcontent = content.getText().toString();
        Log.d("AddTravelDetailListFragment", "IN VALIDATE ETCONTENT EMPTY" + TextUtils.isEmpty(etcontent)+content);
        if(TextUtils.isEmpty(etcontent)) {
            content.setError("Please enter content for Day " + (i+1));
            content.requestFocus();
            return false;
        }
        return true;
    }

}
