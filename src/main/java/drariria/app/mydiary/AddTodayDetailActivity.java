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

/**
 * Single-pane host for AddEntryDetailListFragment. The View-taking methods forward clicks to the
 * fragment found by the tag "addentrydetailtag".
 */
public class AddTodayDetailActivity extends AppCompatActivity {
    //database helper for saving diary entries
    DatabaseOpenHelper db = new DatabaseOpenHelper(this);


    // Storage Permissions variables which is used to request permission like Write /Read permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together, in this order, whenever either is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_entry_detailsingle);
        // The fragment is created on every onCreate but added only on first creation. After
        // recreation, the FragmentManager restores the earlier instance under the same tag, and
        // adding again would stack a second form.
        AddEntryDetailListFragment introfragment = new AddEntryDetailListFragment();

        //add the fragment only on first creation, otherwise it is restored
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentcontainer, introfragment, "addentrydetailtag")
                    .commit();
        }

        // Runs on every creation, but the user is prompted only while a permission is still
        // missing.
        verifyStoragePermissions(this);
    }

    /**
     * Get input from Date Picker
     *
     */
    public void pickDate(View view) {
        // A click is forwarded only while the tagged fragment exists and is visible; otherwise it
        // is ignored.
        Fragment fragtoday = getSupportFragmentManager().findFragmentByTag("addentrydetailtag");
        if (fragtoday != null && fragtoday.isVisible()) {
            if (fragtoday instanceof AddEntryDetailListFragment) {
                ((AddEntryDetailListFragment) fragtoday).onViewClicked(view);
                Log.i("onclickcheck2", "YESS2222");
            }
        }
    }
    //load Image from gallery
    public void loadImagefromGallery(View view) {
        Fragment fragtoday = getSupportFragmentManager().findFragmentByTag("addentrydetailtag");
        if (fragtoday != null && fragtoday.isVisible()) {
            if (fragtoday instanceof AddEntryDetailListFragment) {
                ((AddEntryDetailListFragment) fragtoday).loadImagefromGallery(view);
                Log.v("onclick", "loadimagefromgallery");
            }
        }
    }
    //save the TodayEntry values into the database
    public void saveTodayEntry(View view) {
        Fragment fragtoday = getSupportFragmentManager().findFragmentByTag("addentrydetailtag");
        if (fragtoday != null && fragtoday.isVisible()) {
            if (fragtoday instanceof AddEntryDetailListFragment) {
                ((AddEntryDetailListFragment) fragtoday).saveTodayEntry(view);
                Log.v("onclick", "savetodayentry");
            }
        }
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
        //checks read of external storage permission
        int readpermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        // The request result arrives under REQUEST_EXTERNAL_STORAGE (1).
        if (writepermission != PackageManager.PERMISSION_GRANTED || readpermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }
    }
