/*
 * Checks that daily entries and trips stored for the logged-in code are listed, opened and deleted
 * from the screen, while rows stored under the code "other" are never shown or touched. Each test
 * writes its rows straight through main.db and then uses openList, which goes through drawer item
 * 2 and the pager, to show the list page. Page 0 holds the daily list and page 1 the travel list.
 * Clicks on a row's date open its detail, and clicks on its button delete it. The test then reads
 * the database again to confirm what was removed.
 */
package drariria.app.mydiary;

import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Read back daily entries and trips, open them, delete them. */
@RunWith(RobolectricTestRunner.class)
public class ReadBackTest {
    /**
     * Rebuilt before each test by setUp, through a fresh login that also creates the user.
     */
    private MainActivity main;
    /**
     * Path of a real 8x8 PNG, so image views that load it end up with a drawable.
     */
    private String photo;

    @Before
    public void setUp() throws IOException {
        photo = TestApp.photoFile();
        main = TestApp.logIn();
    }

    /**
     * Returns the ListView on the given pager page. Page 0 gives the daily list and page 1 the
     * travel list, as the tests use it.
     */
    private ListView openList(int page, int listId) {
        TestApp.pickDrawerItem(main, 2);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(page);
        // The pager switch and the list's layout run on the main looper, so the list would have no
        // child rows before this idle.
        TestApp.idle();
        return (ListView) main.findViewById(listId);
    }

    /**
     * Reads the text of the TextView with that id inside view. A missing id or a view that is not
     * a TextView fails the test with an exception.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyEntriesAreListedNewestFirstAndOpen() {
        // The first two rows use TestApp.CODE and the third uses "other", so a list filtered by
        // login shows two rows, not three.
        main.db.createDiary(new Diary("03/05/2026", "Happy", "Sea", "", TestApp.CODE));
        main.db.createDiary(new Diary("03/07/2026", "Sad", "Rain", Uri.fromFile(new File(photo)).toString(), TestApp.CODE));
        main.db.createDiary(new Diary("03/09/2026", "Sad", "Not mine", "", "other"));

        ListView list = openList(0, R.id.viewdailylist);
        assertEquals(2, list.getCount());
        // Dates are stored as month/day/year text and shown as an abbreviated month name, a
        // two-digit day and the year. The later entry comes first.
        assertEquals("Mar 07, 2026", text(list.getChildAt(0), R.id.TextviewListDate));
        assertEquals("Mar 05, 2026", text(list.getChildAt(1), R.id.TextviewListDate));

        // Tapping the date text of the newest row opens its detail in content_frame.
        list.getChildAt(0).findViewById(R.id.TextviewListDate).performClick();
        TestApp.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ViewDailyDetailFragment);
        assertEquals("Mar 07, 2026", text(main.getWindow().getDecorView(), R.id.TextViewDate));
        assertEquals("Rain", text(main.getWindow().getDecorView(), R.id.TextViewContent));
        // Only the second entry has an image URL, and it points at the real PNG, so its image view
        // must show it.
        assertNotNull(((ImageView) main.findViewById(R.id.imgView)).getDrawable());
    }

    @Test
    public void deletingADailyEntryRemovesItsDateForThisLoginOnly() {
        main.db.createDiary(new Diary("03/05/2026", "Happy", "Sea", "", TestApp.CODE));
        main.db.createDiary(new Diary("03/07/2026", "Sad", "Rain", "", TestApp.CODE));
        // This row has the same date as the first entry but belongs to "other". Deleting by date
        // must leave it in place.
        main.db.createDiary(new Diary("03/05/2026", "Sad", "Not mine", "", "other"));

        ListView list = openList(0, R.id.viewdailylist);
        // Row 1 is the older entry, and its buttonLoadVideos button deletes it.
        list.getChildAt(1).findViewById(R.id.buttonLoadVideos).performClick();
        TestApp.idle();
        assertEquals(1, list.getCount());
        assertEquals("Mar 07, 2026", text(list.getChildAt(0), R.id.TextviewListDate));
        assertEquals(0, main.db.getDailyRecordsbyDate("Mar 05, 2026", TestApp.CODE).getCount());
        assertEquals(1, main.db.getDailyRecordsbyDate("Mar 05, 2026", "other").getCount());
        assertEquals(1, main.db.getDailyRecordsbyDate("Mar 07, 2026", TestApp.CODE).getCount());
    }

    /**
     * Stores one trip date range for login and one day row linked to it by the returned id. The
     * day's photo field joins the real PNG and a second path with a comma.
     */
    private int storeTrip(String login) {
        int id = main.db.createTravelDiaryDate(new TravelDiaryDate("07/01/2026", "07/03/2026", login));
        main.db.createTravelDiary(new TravelDiary(id, "3", "Canals", "Venice", 1.0, 2.0,
                photo + ",/sdcard/b.jpg", "/sdcard/v.mp4"), id);
        return id;
    }

    /**
     * Native graphics lets the PNG be decoded, so the thumbnail and the full image get drawables.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tripOpensWithItsDaysAndFullPhotoAndVideo() {
        storeTrip(TestApp.CODE);
        storeTrip("other");

        ListView list = openList(1, R.id.viewtravellist);
        assertEquals(1, list.getCount());
        // The from and to dates are joined with a hyphen in the list row.
        assertEquals("Jul 01, 2026-Jul 03, 2026", text(list.getChildAt(0), R.id.TextviewTravelListDate));

        list.getChildAt(0).findViewById(R.id.TextviewTravelListDate).performClick();
        TestApp.idle();
        RecyclerView days = (RecyclerView) main.findViewById(R.id.recycler_view);
        View day = days.getChildAt(0);
        // The day count "3" and the locality are combined into the heading.
        assertEquals("3 days in Venice", text(day, R.id.TextviewTravelDays));
        assertEquals("Canals", text(day, R.id.TextviewTravelContent));
        ViewGroup photos = (ViewGroup) day.findViewById(R.id.TextviewTravelImage);
        ViewGroup videos = (ViewGroup) day.findViewById(R.id.TextviewTravelVideo);
        // Two thumbnails come from the two comma-separated photo paths, and one comes from the
        // single video path.
        assertEquals(2, photos.getChildCount());
        assertEquals(1, videos.getChildCount());

        assertNotNull(((ImageView) photos.getChildAt(0)).getDrawable());
        photos.getChildAt(0).performClick();
        // The thumbnail click only records an intent. TestApp.start builds the activity from it,
        // so the extra can be checked.
        ViewFullImagefromThumbnail full = TestApp.start(main, ViewFullImagefromThumbnail.class);
        assertEquals(photo, full.getIntent().getStringExtra("imagestring"));
        assertNotNull(((ImageView) full.findViewById(R.id.fullimageview)).getDrawable());
        videos.getChildAt(0).performClick();
        ViewFullVideofromThumbnail video = TestApp.start(main, ViewFullVideofromThumbnail.class);
        assertEquals("/sdcard/v.mp4", video.getIntent().getStringExtra("videostring"));
    }

    @Test
    public void deletingATripRemovesItAndItsDays() {
        int id = storeTrip(TestApp.CODE);

        ListView list = openList(1, R.id.viewtravellist);
        // In the travel list, buttonLoadTravel deletes the trip.
        list.getChildAt(0).findViewById(R.id.buttonLoadTravel).performClick();
        TestApp.idle();
        assertEquals(0, list.getCount());
        assertEquals(0, main.db.getAllTravelActiveRecords(TestApp.CODE).getCount());
        // The day rows that share the trip's id are deleted along with the trip.
        assertEquals(0, main.db.getTravelRecordsbyDateId(id).getCount());
    }
}
