/*
 * Robolectric tests for CustomPhotoGalleryActivity and CustomVideoGalleryActivity and for the
 * grids that show what they returned. TestApp.MediaStoreProvider supplies the paths the galleries
 * query. Thumbnails are tapped to select, Select is pressed, and the result is fed back to the
 * screen that started the gallery. The tests then open ViewImageGridActivity or
 * ViewVideoGridActivity and count the cells; for photos they also save the trip and read back the
 * comma-joined paths stored for each day. The limit of one to five picks is checked for both
 * galleries.
 */
package drariria.app.mydiary;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import static drariria.app.mydiary.TestApp.click;
import static drariria.app.mydiary.TripEntryTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo and video pickers, and the grids of what was picked. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestApp.DeviceGeocoder.class)
public class MediaPickerTest {

    @Before
    public void setUp() {
        // Registered before each test so the galleries' media store queries reach the rows each
        // test adds to its images and videos lists.
        TestApp.MediaStoreProvider.register();
    }

    /** The thumbnail (the cell's first view) at that position of the grid. */
    private static ImageView thumb(Activity activity, int gridId, int position) {
        GridView grid = (GridView) activity.findViewById(gridId);
        // Child index equals adapter position only while the grid's first cell is on screen, which
        // holds for the few cells used here.
        return (ImageView) ((ViewGroup) grid.getChildAt(position)).getChildAt(0);
    }

    /** Taps the thumbnails at those grid positions. */
    private static void tap(Activity gallery, int... positions) {
        for (int position : positions) {
            // In the gallery a tap on the thumbnail flips that cell's selection, so tapping a
            // position twice clears it.
            thumb(gallery, R.id.grdImages, position).performClick();
        }
    }

    /** Checks that the thumbnail in the grid's first cell is 100dp tall, and returns it. */
    private static ImageView firstThumb(Activity activity, int gridId) {
        ImageView thumb = thumb(activity, gridId, 0);
        // 100dp in pixels: at density 1.5 this is 150, at density 2 it is 200.
        assertEquals(Math.round(100 * activity.getResources().getDisplayMetrics().density), thumb.getHeight());
        return thumb;
    }

    private static GridView grid(Activity viewer) {
        TestApp.idle();
        return (GridView) viewer.findViewById(R.id.gridView1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoPhotosPickedForTheSecondDayAreStoredWithThatDay() throws IOException {
        String a = TestApp.photoFile();
        String c = TestApp.photoFile();
        // The final assertion expects a and c, so grid positions 0 and 2 must hold those two
        // files, with b between them.
        TestApp.MediaStoreProvider.images.addAll(Arrays.asList(a, "/sdcard/b.jpg", c));
        MainActivity main = TripEntryTest.twoDayTrip();

        // The fifth child of the second day's row opens the photo gallery and the sixth opens the
        // image grid, as the activities started right after show.
        row(main, 1).getChildAt(4).performClick();
        CustomPhotoGalleryActivity gallery = TestApp.startForResult(main, CustomPhotoGalleryActivity.class);
        tap(gallery, 0, 2);
        click(gallery, "Select");
        assertEquals(AddTravelDetailActivity.RESULT_IMAGE_OK, shadowOf(gallery).getResultCode());
        TestApp.returnResult(main, gallery);

        row(main, 1).getChildAt(5).performClick();
        // Runs each AsyncTask inline, so the thumbnail load finishes before getDrawable is
        // checked.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ViewImageGridActivity viewer = TestApp.start(main, ViewImageGridActivity.class);
        assertEquals(2, grid(viewer).getChildCount());
        assertNotNull(firstThumb(viewer, R.id.gridView1).getDrawable());

        click(main, "Save");
        Cursor trips = main.db.getAllTravelActiveRecords(TestApp.CODE);
        trips.moveToFirst();
        // Column 2 of the active trip row holds the id the trip's days are stored under.
        Cursor days = main.db.getTravelRecordsbyDateId(trips.getInt(2));
        days.moveToFirst();
        // The first day had no pick and stores an empty string; the second day stores the two
        // paths joined by a comma with no space.
        assertEquals("", days.getString(days.getColumnIndex("images")));
        days.moveToNext();
        assertEquals(a + "," + c, days.getString(days.getColumnIndex("images")));
    }

    @Test
    public void videosPickedForADayShowInTheVideoGrid() {
        TestApp.MediaStoreProvider.videos.addAll(Arrays.asList("/sdcard/a.mp4", "/sdcard/b.mp4"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTravelDetailActivity.class)
                .putExtra("login_code", TestApp.CODE);
        AddTravelDetailActivity host = Robolectric.buildActivity(AddTravelDetailActivity.class, intent).setup().get();

        click(host, "Videos");
        CustomVideoGalleryActivity gallery = TestApp.startForResult(host, CustomVideoGalleryActivity.class);
        // Called only for its height check; the returned thumbnail is not used.
        firstThumb(gallery, R.id.grdImages);
        tap(gallery, 0, 1);
        click(gallery, "Select");
        assertEquals(AddTravelDetailActivity.RESULT_VIDEO_OK, shadowOf(gallery).getResultCode());
        TestApp.returnResult(host, gallery);

        click(host, "View videos");
        ViewVideoGridActivity viewer = TestApp.start(host, ViewVideoGridActivity.class);
        assertEquals(2, grid(viewer).getChildCount());
    }

    @Test
    public void galleriesRefuseNoneAndMoreThanFive() {
        // Six of each, one more than either gallery accepts.
        for (int i = 0; i < 6; i++) {
            TestApp.MediaStoreProvider.images.add("/sdcard/" + i + ".jpg");
            TestApp.MediaStoreProvider.videos.add("/sdcard/" + i + ".mp4");
        }
        CustomPhotoGalleryActivity photos = Robolectric.buildActivity(CustomPhotoGalleryActivity.class).setup().get();
        TestApp.idle();
        click(photos, "Select");
        assertEquals("Please select at least one image", ShadowToast.getTextOfLatestToast());
        tap(photos, 0, 1, 2, 3, 4, 5);
        click(photos, "Select");
        assertEquals("Please do not select more than 5 images", ShadowToast.getTextOfLatestToast());
        assertFalse(photos.isFinishing());

        CustomVideoGalleryActivity videos = Robolectric.buildActivity(CustomVideoGalleryActivity.class).setup().get();
        TestApp.idle();
        tap(videos, 0, 1, 2, 3, 4, 5);
        click(videos, "Select");
        assertEquals("Please do not select more than 5 videos", ShadowToast.getTextOfLatestToast());
        assertFalse(videos.isFinishing());
        // A second tap on position 5 unselects it, leaving five, which the gallery accepts and
        // finishes on.
        tap(videos, 5);
        click(videos, "Select");
        assertTrue(videos.isFinishing());
    }
}
