/*
 * Saves trips of several days through the screen and checks the trip row and its day rows in the
 * database. fillDay fills one day row and picks its place. It taps the row's address field, lets
 * the map picker open for a result, sets the geocoder's only answer, taps the map and returns the
 * picker's result. The dates must be picked before saving, and each day must have a place and
 * text. Save checks these in that order and stores nothing until all pass. DeviceGeocoder's static
 * address list is shared by every lookup, so it is cleared before each test and before each pick.
 */
package drariria.app.mydiary;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import static drariria.app.mydiary.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A trip entry, in MainActivity and in AddTravelDetailActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestApp.DeviceGeocoder.class)
public class TripEntryTest {

    @Before
    public void setUp() {
        TestApp.DeviceGeocoder.addresses.clear();
    }

    /**
     * The day rows are the children of linear6. In each row, child 0 is the day count, child 2 the
     * address field and child 3 the text.
     */
    static RelativeLayout row(Activity host, int day) {
        return (RelativeLayout) ((ViewGroup) host.findViewById(R.id.linear6)).getChildAt(day);
    }

    /** Fills a day row: its days and text, and a place picked by a tap on the map (line null: no address there). */
    static void fillDay(AppCompatActivity host, int day, String days, String text, String line, String city) {
        ((EditText) row(host, day).getChildAt(0)).setText(days);
        ((EditText) row(host, day).getChildAt(3)).setText(text);
        // Tapping the address field starts AddGoogleMapAddress for a result. startForResult builds
        // it from that request.
        row(host, day).getChildAt(2).performClick();
        TestApp.idle();
        AddGoogleMapAddress picker = TestApp.startForResult(host, AddGoogleMapAddress.class);
        TestApp.DeviceGeocoder.addresses.clear();
        if (line != null) {
            // The address lies at latitude 1, longitude 2. The geocoder returns it for any point,
            // so where the map is tapped does not matter.
            TestApp.DeviceGeocoder.addresses.add(TestApp.address(line, city, 1, 2));
        }
        View map = picker.getFragmentManager().findFragmentById(R.id.map).getView();
        // A single ACTION_UP at the map's centre counts as the tap that picks the place.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        click(picker, "Save place");
        // Carries the picker's result code and intent back to host, which writes the address into
        // the row.
        TestApp.returnResult(host, picker);
    }

    static void fillDates(Activity host) {
        // With zero-based months, 6 is July. From and to are the first and second day of that
        // month.
        TestApp.pickDate(host.findViewById(R.id.EditTextFromDate), 2026, 6, 1);
        TestApp.pickDate(host.findViewById(R.id.EditTextToDate), 2026, 6, 2);
    }

    /** Logs in, opens Travel and fills the dates and two days, ready to save. */
    static MainActivity twoDayTrip() {
        MainActivity main = TestApp.logIn();
        TestApp.pickDrawerItem(main, 1);
        fillDates(main);
        fillDay(main, 0, "1", "Arrived", "1 Harbour St", "Sydney");
        // A new day row is added only after the first is filled, so fillDay's index 1 refers to
        // it.
        click(main, "Add a day");
        fillDay(main, 1, "2", "The bridge", "2 Bridge Rd", "Sydney");
        return main;
    }

    @Test
    public void twoDayTripIsSavedWithItsDays() {
        MainActivity main = twoDayTrip();
        // The address is stored and shown as the address line and the locality joined by a comma,
        // with no space.
        assertEquals("2 Bridge Rd,Sydney", ((TextView) row(main, 1).getChildAt(2)).getText().toString());

        click(main, "Save");
        Cursor trips = main.db.getAllTravelActiveRecords(TestApp.CODE);
        assertTrue(trips.moveToFirst());
        // Columns 0 and 1 hold the trip's from and to dates as seconds in text form, and column 2
        // holds the trip id that links its days.
        assertEquals("Jul 01, 2026", DateHelper.getDateTextfromLongSeconds(trips.getString(0)));
        assertEquals("Jul 02, 2026", DateHelper.getDateTextfromLongSeconds(trips.getString(1)));
        Cursor days = main.db.getTravelRecordsbyDateId(trips.getInt(2));
        assertEquals(2, days.getCount());
        // Position 1 is the second day as added. This relies on the cursor's order matching the
        // order the days were stored.
        days.moveToPosition(1);
        assertEquals("2", days.getString(days.getColumnIndex("day")));
        assertEquals("The bridge", days.getString(days.getColumnIndex("content")));
        assertEquals("2 Bridge Rd,Sydney", days.getString(days.getColumnIndex("address")));
    }

    /**
     * Each Save stops at the first missing field and marks it: from date, then to date, then the
     * day's place, then its text.
     */
    @Test
    public void missingDateOrPlaceOrTextShowsItsErrorAndStoresNothing() {
        MainActivity main = TestApp.logIn();
        TestApp.pickDrawerItem(main, 1);
        TextView from = (TextView) main.findViewById(R.id.EditTextFromDate);
        TextView to = (TextView) main.findViewById(R.id.EditTextToDate);

        click(main, "Save");
        assertEquals("Please select from date", from.getError().toString());
        TestApp.pickDate(from, 2026, 6, 1);
        click(main, "Save");
        assertEquals("Please select to date", to.getError().toString());
        TestApp.pickDate(to, 2026, 6, 2);
        // A null line leaves the geocoder's list empty, so the picker returns no address for day
        // 1.
        fillDay(main, 0, "1", "No place yet", null, null);
        click(main, "Save");
        assertEquals("Please select address for Day 1", ((TextView) row(main, 0).getChildAt(2)).getError().toString());
        ((EditText) row(main, 0).getChildAt(3)).setText("");
        // The text was cleared just before, so this time only the text is missing and the address
        // is now filled.
        fillDay(main, 0, "1", "", "1 Harbour St", "Sydney");
        click(main, "Save");
        assertEquals("Please enter content for Day 1", ((EditText) row(main, 0).getChildAt(3)).getError().toString());
        // None of the rejected Saves wrote a trip.
        assertEquals(0, main.db.getAllTravelActiveRecords(TestApp.CODE).getCount());
    }

    @Test
    public void tripIsSavedInAddTravelDetailActivityAfterARotation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTravelDetailActivity.class)
                .putExtra("login_code", TestApp.CODE);
        ActivityController<AddTravelDetailActivity> controller =
                Robolectric.buildActivity(AddTravelDetailActivity.class, intent).setup();
        AddTravelDetailActivity host = controller.get();
        fillDates(host);
        fillDay(host, 0, "1", "Arrived", "1 Canal St", "Venice");
        click(host, "Add a day");
        fillDay(host, 1, "2", "Gondola", "2 Canal St", "Venice");

        // recreate() destroys the activity and rebuilds it from its saved state, as a rotation
        // does. The added day row and its text must survive this.
        AddTravelDetailActivity rotated = controller.recreate().get();
        TestApp.idle();
        assertEquals(2, ((ViewGroup) rotated.findViewById(R.id.linear6)).getChildCount());
        assertEquals("Gondola", ((EditText) row(rotated, 1).getChildAt(3)).getText().toString());

        click(rotated, "Save");
        Cursor trips = rotated.db.getAllTravelActiveRecords(TestApp.CODE);
        assertTrue(trips.moveToFirst());
        // The rebuilt activity's db must find the rows saved after the rotation, linked by the
        // trip id in column 2.
        Cursor days = rotated.db.getTravelRecordsbyDateId(trips.getInt(2));
        assertEquals(2, days.getCount());
        days.moveToPosition(1);
        assertEquals("2 Canal St,Venice", days.getString(days.getColumnIndex("address")));
    }
}
