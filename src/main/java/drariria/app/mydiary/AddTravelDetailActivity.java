/*
 * Hosts the travel-entry form: onCreate places one AddTravelDetailListFragment in
 * R.id.fragmentcontainer under the tag "addtraveldetailtag" and then asks for storage access. The
 * layout's click handlers land on this activity, and each public handler finds that fragment by
 * tag and forwards the same View to the fragment method of matching name. A handler does nothing
 * when the fragment is missing, not visible or of another type, so the tag in onCreate and in
 * every lookup must stay identical.
 */
package drariria.app.mydiary;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

public class AddTravelDetailActivity extends AppCompatActivity {
    //database helper for saving diary entries
    DatabaseOpenHelper db = new DatabaseOpenHelper(this);

    public static final int RESULT_IMAGE_OK = 3;  //Result code for image
    public static final int RESULT_VIDEO_OK = 4;    //Result code for video
    /**
     * AddGoogleMapAddress passes this value to setResult as its result code, together with
     * "latitude", "longitude" and "imagenumber" extras, so its result is told apart by this code
     * rather than by RESULT_OK.
     */
    public static final int PICK_ADDRESS = 6;  //Result code for GoogleMap address

    // Storage Permissions variables which is used to request permission like Write /Read permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are asked for together in one request, in this order, and the
     * answer carries REQUEST_EXTERNAL_STORAGE as its request code.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * The layout must be set before the transaction because R.id.fragmentcontainer comes from
     * activity_add_travel_detailsingle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_travel_detailsingle);
        AddTravelDetailListFragment travelfragment = new AddTravelDetailListFragment();
        // On recreation the fragment manager restores the earlier fragment under the same tag, so
        // adding another would leave two fragments with that tag and the lookups below could reach
        // either one.
        if (savedInstanceState == null) {   //to avoid overlapping of the fragments
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentcontainer, travelfragment, "addtraveldetailtag")
                    .commit();
        }
        // Runs on every creation, rotation included; the request is asynchronous, so the form is
        // shown before the user answers.
        verifyStoragePermissions(this);
    }

    /**
     * Checks if the app has permission to read and write device storage
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writepermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readpermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);


        // Either missing permission triggers a request for both; when both are already granted no
        // dialog appears.
        if (writepermission != PackageManager.PERMISSION_GRANTED || readpermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE

            );
        }
    }

    //Load Images from gallery and call it into fragment
    public void loadImagefromGallery(View view) {
        System.out.println("in activity loadimage from gallery");
        Fragment fragtravel = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        // isVisible is false while the fragment is not yet added, hidden or detached, so a click
        // arriving then is dropped without any message.
        if (fragtravel != null && fragtravel.isVisible()) {
            if (fragtravel instanceof AddTravelDetailListFragment) {
                ((AddTravelDetailListFragment) fragtravel).loadImagefromGallery(view);
                Log.v("onclicktravel", "loadimagefromgallery");
            }
        }
    }

    //Load VIDEOs from gallery and call it from fragment
    public void loadVideosfromGallery(View view) {
        System.out.println("in activity loadimage from gallery");
        Fragment fragtravel = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        if (fragtravel != null && fragtravel.isVisible()) {
            if (fragtravel instanceof AddTravelDetailListFragment) {
                ((AddTravelDetailListFragment) fragtravel).loadVideosfromGallery(view);
                Log.v("onclicktravel", "loadimagefromgallery");
            }
        }
    }

    // Call the Fragment methods to Update the fields and Save it in database depending on
    // what action is performed in the list fragment
    public void onFromDateClicked(View view) {
        // Date clicks go to the fragment, which owns the form views; this activity keeps no date
        // state of its own.
        Fragment fragtravel = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        if (fragtravel != null && fragtravel.isVisible()) {
            if (fragtravel instanceof AddTravelDetailListFragment) {
                ((AddTravelDetailListFragment) fragtravel).onFromDateClicked(view);
                Log.i("onclick fromdate", "YESS2222");
            }
        }
    }

    public void onToDateClicked(View view) {
        Fragment fragtravel = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");

        if (fragtravel != null && fragtravel.isVisible()) {
            if (fragtravel instanceof AddTravelDetailListFragment) {
                ((AddTravelDetailListFragment) fragtravel).onToDateClicked(view);
                Log.i("onclick todate", "YESS2222");
            }
        }
    }

    /**
     * Forwarded unchanged; everything that adding a day involves is done inside the fragment.
     */
    public void addMoreDays(View view) {
        Fragment fragtravel = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        if (fragtravel != null && fragtravel.isVisible()) {
            if (fragtravel instanceof AddTravelDetailListFragment) {
                ((AddTravelDetailListFragment) fragtravel).addMoreDays(view);
                Log.i("onclick addmoredays", "YESS2222");
            }
        }
    }

    public void viewSelectedImages(View view) {
        Fragment fragtravel = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        if (fragtravel != null && fragtravel.isVisible()) {
            if (fragtravel instanceof AddTravelDetailListFragment) {
                ((AddTravelDetailListFragment) fragtravel).viewSelectedImages(view);
                Log.i("onclick viewselectedimage", "YESS2222");
            }
        }
    }

    /**
     * Like every handler here, this one does no work itself beyond the tag lookup and the type
     * check.
     */
    public void viewSelectedVideos(View view) {
        Fragment fragtravel = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        if (fragtravel != null && fragtravel.isVisible()) {
            if (fragtravel instanceof AddTravelDetailListFragment) {
                ((AddTravelDetailListFragment) fragtravel).viewSelectedVideos(view);
                Log.i("onclick viewselectedvideos", "YESS2222");
            }
        }
    }

    public void onaddressClicked(View view) {
        Fragment fragtravel = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        if (fragtravel != null && fragtravel.isVisible()) {
            if (fragtravel instanceof AddTravelDetailListFragment) {
                ((AddTravelDetailListFragment) fragtravel).onaddressClicked(view);
                Log.i("onclick viewselectedvideos", "YESS2222");
            }
        }
    }

    /**
     * Saving is also left to the fragment; this activity passes only the clicked View.
     */
    public void saveTravelEntry(View view) {
        Fragment fragtravel = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        if (fragtravel != null && fragtravel.isVisible()) {
            if (fragtravel instanceof AddTravelDetailListFragment) {
                ((AddTravelDetailListFragment) fragtravel).saveTravelEntry(view);
                Log.v("onclick", "savetravelentry");
            }
        }
    }
}
