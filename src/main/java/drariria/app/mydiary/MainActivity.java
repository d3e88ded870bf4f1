package drariria.app.mydiary;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

//android:onclick=""  in fragment to activity
// Activity from fragment -- getActivity().someMethoddefnamedinActivity
public class MainActivity extends AppCompatActivity {

    public static final int PICK_ADDRESS = 6;
    public static final int RESULT_IMAGE_OK = 3;

    // name of the menu for the drawer
    private String[] mNavigationDrawerItemTitles;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private String mActivityTitle;
    /**
     * Taken from the "login_code" extra set by LoginActivity. It is null if the activity is
     * started without that extra.
     */
    public String logincode;

    /**
     * Built during field initialisation, before onCreate runs, with this activity as context. It
     * is closed in onDestroy.
     */
    DatabaseOpenHelper db = new DatabaseOpenHelper(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db!=null) {
            db.close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        //Getting the passed login code
        logincode = getIntent().getStringExtra("login_code");
        Log.d("logincode", "login code received");

        //store title of the array into
        mNavigationDrawerItemTitles= getResources().getStringArray(R.array.Planets);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);

        // need to store activity title and remove to display title other than default drawer open string
        mActivityTitle = getTitle().toString();

        // enable ActionBar app icon to behave as home button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);

        // Set the adapter for the list view
        mDrawerList.setAdapter(new ArrayAdapter<String>(this,
                R.layout.listview_item_row, mNavigationDrawerItemTitles));

        // Set the list's click listener
        setupDrawer();
        // selectItem maps drawer positions 0 to 3 to fragments. The order of R.array.Planets must
        // match those branches, and extra entries do nothing when clicked.
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        //Default view will be Add Entry
        AddEntryActivityFragment introfragment = new AddEntryActivityFragment();
        // Adds the default fragment only on first creation. After recreation the fragment manager
        // restores the current fragment, and adding again would stack a second one. This fragment
        // has no tag, so the click forwarders below never match it.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content_frame, introfragment);
            ft.commit();
        }

        // Dynamic Permission for storage in android
        /** In API 22 and below 22 permissions are granted during install
        In API 23 and above we need to get dynamic permission  */
        verifyStoragePermissions(this);

    }

    /**
     * Must run after mDrawerLayout is looked up. onPostCreate calls syncState on the toggle
     * created here, so onCreate has to call this first.
     */
    private void setupDrawer(){
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  // host Activity
                mDrawerLayout,         // DrawerLayout object
                R.string.drawer_open,  // "open drawer" description for accessibility
                R.string.drawer_close  // "close drawer" description for accessibility
        ) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Open and close both restore mActivityTitle, which selectItem sets to the chosen
                // section's name.
                getSupportActionBar().setTitle(mActivityTitle);

                Log.d("mActivityTitle", "Drawer Open--" + mActivityTitle);
                invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                getSupportActionBar().setTitle(mActivityTitle);
                Log.d("mActivityTitle", "Drawer Closed--" + mActivityTitle);
                invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }
        };
         /** declare cannot setDrawerindicatorEnabled(false) and mDrawerToggle.setHomeAsUpidicator()
        simultaneously otherwise hamburger will not display  */
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Without this registration the toggle would not follow drawer slides or update its
        // indicator.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
    }

    /* The click listener for ListView in the navigation drawer */
    class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            selectItem(position);
        }
        /**
         * Swaps content_frame for the chosen section. Each fragment gets a tag so the click
         * forwarders below can find it with findFragmentByTag. Positions above 3 change nothing.
         */
        private void selectItem(int position) {
            //Update main content for clicked view

            //Set title for each menu
            Log.d("mainactivity","drawer position"+position);
            if (position==0) {
                // Locate Position 0 for AddEntryDetailListFragment
                Fragment fragment = new AddEntryDetailListFragment();

                // replace removes whatever sits in content_frame, including the default fragment
                // from onCreate. Nothing is added to the back stack, so Back does not return to
                // the previous section.
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment,"addentrydetailtag").commit();

                // Highlight the selected item, update the title, and close the drawer
                 mDrawerList.setItemChecked(position, true);
                // Stored in the field so the drawer open and close callbacks keep showing this
                // title.
                mActivityTitle="Today";
                getSupportActionBar().setTitle(mActivityTitle);
                mDrawerLayout.closeDrawer(mDrawerList);

            }
            else if (position==1) {
                // Locate Position 1 for AddTravelDetailListFragment
                Fragment fragment = new AddTravelDetailListFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment,"addtraveldetailtag").commit();

                // Highlight the selected item, update the title, and close the drawer
                mDrawerList.setItemChecked(position, true);
                mActivityTitle="Travel";
                getSupportActionBar().setTitle(mActivityTitle);
                mDrawerLayout.closeDrawer(mDrawerList);

            }
            else if (position == 2) {
                // Locate Position 2 for ScreenSlidePagerFragment
                Fragment fragment = new ScreenSlidePagerFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment,"screenslidetag").commit();

                // Highlight the selected item, update the title, and close the drawer
                mDrawerList.setItemChecked(position, true);
                mActivityTitle="Read";
                getSupportActionBar().setTitle(mActivityTitle);
                mDrawerLayout.closeDrawer(mDrawerList);
            }
            else if (position==3) {

                //Locate Position 3 for ViewPieChartFragment

                Fragment fragment = new ViewPieChartFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment,"viewcharttag").commit();

                // Highlight the selected item, update the title, and close the drawer
                mDrawerList.setItemChecked(position, true);
                mActivityTitle="Chart";
                getSupportActionBar().setTitle(mActivityTitle);
                mDrawerLayout.closeDrawer(mDrawerList);

            }

        }
    }

     /**
      * Gives the toggle the first chance to handle the home icon, which opens or closes the
      * drawer.
      */
     @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

     @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    // 1. Select the fragment using the fragment Tag for AddEntryDetailFragment
    //using the AddEntryDetailFragment method   onViewClicked within fragment
    public void pickDate(View view) {
         // Layout onClick handlers are delivered to the activity. Each forwarder calls into the
         // fragment with the matching tag only when it is attached and visible. Otherwise the
         // click is silently dropped.
         Fragment f = getSupportFragmentManager().findFragmentByTag("addentrydetailtag");
          if (f!=null && f.isVisible() && f instanceof AddEntryDetailListFragment) {
                ((AddEntryDetailListFragment) f).onViewClicked(view);
                Log.d("onClick Methods", "inside MainActivity PickDate ");
          }
    }

    // 2. Click from button onClick for gallery upload, passed on to the visible daily or travel fragment
    public void loadImagefromGallery(View view) {

        //Add Entry Detail for picking images
        Fragment f = getSupportFragmentManager().findFragmentByTag("addentrydetailtag");
         // Both the daily and travel fragments are checked. replace keeps a single fragment in
         // content_frame, so at most one of them can be visible and handle the click.
         if (f!=null && f.isVisible() && f instanceof AddEntryDetailListFragment) {
              ((AddEntryDetailListFragment) f).loadImagefromGallery(view);
             Log.d("onClick Methods", "inside MainActivity loadImagefromGallery for Daily ");
         }

         // Add Travel Detail for picking images
         Fragment travelfragment = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
         if (travelfragment!=null && travelfragment.isVisible() && travelfragment instanceof AddTravelDetailListFragment ) {
             ((AddTravelDetailListFragment) travelfragment).loadImagefromGallery(view);
             Log.d("onClick Methods", "inside MainActivity loadImagefromGallery for Travel");
         }
    }

    // 3. For save into db call from AddEntryDetailFragment
    public void saveTodayEntry(View view) {
             Fragment f = getSupportFragmentManager().findFragmentByTag("addentrydetailtag");
              if (f!=null && f.isVisible() && f instanceof AddEntryDetailListFragment) {
                    ((AddEntryDetailListFragment) f).saveTodayEntry(view);
                   Log.d("onClick Methods", "inside MainActivity saveTodayEntry ");
              }
       }

      // 4. code for READ/WRITE EXTERNAL STORAGE for Images to be loaded-- for API >=23 DANGER PERMISSION

      // Storage Permissions
     private static final int REQUEST_EXTERNAL_STORAGE = 1;
     /**
      * Both permissions are requested in one prompt. The result comes back with request code
      * REQUEST_EXTERNAL_STORAGE.
      */
     private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks if the app has permission to read and write device storage
     *
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity
     */
    public static void verifyStoragePermissions(AppCompatActivity activity) {
        // Check if we have write and read permission
        int writepermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readpermission = ActivityCompat.checkSelfPermission(activity,Manifest.permission.READ_EXTERNAL_STORAGE);

        // Prompts when either permission is missing. On API 22 and below both report granted from
        // install time, so no prompt appears there.
        if (writepermission != PackageManager.PERMISSION_GRANTED || readpermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    public  static final int RESULT_VIDEO_OK=4;
    /**
     * Video picking exists only on the travel screen, so only the travel tag is looked up.
     */
    public void loadVideosfromGallery(View view) {

        //Add Travel Detail for picking videos
        Fragment f = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        if (f!=null && f.isVisible() && f instanceof AddTravelDetailListFragment) {
            ((AddTravelDetailListFragment) f).loadVideosfromGallery(view);
          Log.d("onClick Methods", "inside MainActivity loadvideosfromGallery  Travel");

        }
    }

    //Handle Date onclicks
    public void onFromDateClicked(View view) {
        //Add Travel Detail
        Fragment f = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        // From and to dates belong to the travel fragment. They are ignored while the daily screen
        // is showing.
        if (f!=null && f.isVisible() && f instanceof AddTravelDetailListFragment) {
            ((AddTravelDetailListFragment) f).onFromDateClicked(view);
            Log.d("onClick Methods", "inside MainActivity onFromDateClicked ");
        }
    }

    public void onToDateClicked(View view) {
        //Add Travel Detail
        Fragment f = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        if (f!=null && f.isVisible() && f instanceof AddTravelDetailListFragment) {
            ((AddTravelDetailListFragment) f).onToDateClicked(view);
            Log.d("onClick Methods", "inside MainActivity onToDateClicked ");
        }
    }

    //Handle addmore days for travel detail
    public void addMoreDays(View view) {
        // Forwarded only while the travel fragment is visible, like the other travel actions
        // below.
        Fragment f = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        if (f!=null && f.isVisible() && f instanceof AddTravelDetailListFragment) {
            ((AddTravelDetailListFragment) f).addMoreDays(view);
            Log.d("onClick Methods", "inside MainActivity addMoreDays");
        }
    }

    //view the travel day tagged images and annotations if available
    public void viewSelectedImages(View view) {
        Fragment f = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        if (f!=null && f.isVisible() && f instanceof AddTravelDetailListFragment) {
            ((AddTravelDetailListFragment) f).viewSelectedImages(view);
            Log.d("onClick Methods", "inside MainActivity viewSelectedImages ");
        }
    }

    // view the travel day tagged videos
    public void viewSelectedVideos(View view) {
        Fragment f = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        if (f!=null && f.isVisible() && f instanceof AddTravelDetailListFragment) {
            ((AddTravelDetailListFragment) f).viewSelectedVideos(view);
            Log.d("onClick Methods", "inside MainActivity viewSelectedVideos");
        }
    }

    // Get the address details
    public void onaddressClicked(View view) {
        Fragment f = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        if (f!=null && f.isVisible() && f instanceof AddTravelDetailListFragment) {
            ((AddTravelDetailListFragment) f).onaddressClicked(view);
            Log.d("onClick Methods", "inside MainActivity onAddressClicked");
        }
    }

    //save the travel entry to db
    public void saveTravelEntry(View view) {
        // Saving is forwarded only to a visible travel fragment. A click from any other screen
        // does nothing.
        Fragment f = getSupportFragmentManager().findFragmentByTag("addtraveldetailtag");
        if (f!=null && f.isVisible() && f instanceof AddTravelDetailListFragment) {
            ((AddTravelDetailListFragment) f).saveTravelEntry(view);
            Log.d("onClick Methods", "inside MainActivity saveTravelEntry ");
        }
    }


}
