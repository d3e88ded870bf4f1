/*
 * Robolectric tests for AddGoogleMapAddress. A fresh picker is built for day 1 before each test,
 * and a place is chosen either by tapping the map or by a search in the autocomplete field. Save
 * place is then expected to return the place's coordinates and the day number under result code
 * PICK_ADDRESS.
 */
package drariria.app.mydiary;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static drariria.app.mydiary.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The place picker, on the stand-in for Google Maps and Places. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestApp.DeviceGeocoder.class)
public class PlacePickerTest {
    private AddGoogleMapAddress picker;

    @Before
    public void setUp() {
        // The geocoder's address list is cleared each time, so addresses added by an earlier test
        // cannot answer this one.
        TestApp.DeviceGeocoder.addresses.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGoogleMapAddress.class)
                .putExtra("daynumber", 1);
        picker = Robolectric.buildActivity(AddGoogleMapAddress.class, intent).setup().get();
        TestApp.idle();
    }

    private void search(String text) {
        // The autocomplete fragment's view is used as an EditText; the search runs on the IME
        // search action, and idle lets its result arrive.
        EditText field = (EditText) picker.getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment).getView();
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.idle();
    }

    @Test
    public void tappedPointIsTitledFromTheGeocoderAndReturnedForTheDay() {
        TestApp.DeviceGeocoder.addresses.add(TestApp.address("1 Harbour St", "Sydney", -33.86, 151.21));
        View map = picker.getFragmentManager().findFragmentById(R.id.map).getView();
        // A single ACTION_UP 100 pixels right of the map's centre is sent as the tap.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f + 100, map.getHeight() / 2f, 0));
        // The title joins four address parts with spaces; the address added above sets only two,
        // so the last two print as null.
        assertEquals("1 Harbour St Sydney null null", picker.markmap.getTitle());

        click(picker, "Save place");
        assertEquals(AddTravelDetailActivity.PICK_ADDRESS, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The tap was right of the map's starting point (-34, 151), at the same height.
        assertEquals(-34, result.getDoubleExtra("latitude", 0), 1e-6);
        assertTrue(result.getDoubleExtra("longitude", 0) > 151);
        // The daynumber extra 1 given in setUp comes back as imagenumber.
        assertEquals(1, result.getIntExtra("imagenumber", 0));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void searchedPlaceIsMarkedAndReturned() {
        TestApp.DeviceGeocoder.addresses.add(TestApp.address("1 Harbour St", "Sydney", -33.86, 151.21));
        search("Harbour St");
        // A searched place is titled with its first address line only.
        assertEquals("1 Harbour St", picker.markmap.getTitle());

        click(picker, "Save place");
        Intent result = shadowOf(picker).getResultIntent();
        // These are the geocoder's coordinates, not the map's starting point.
        assertEquals(-33.86, result.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(151.21, result.getDoubleExtra("longitude", 0), 1e-6);
    }

    @Test
    public void searchThatFindsNothingReportsTheError() {
        // With no addresses loaded the search fails, shows a toast and leaves the picker open.
        search("Nowhere");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Place selection failed: "));
        assertFalse(picker.isFinishing());
    }
}
