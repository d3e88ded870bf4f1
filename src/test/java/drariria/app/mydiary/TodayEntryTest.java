/*
 * Saves Today entries through the screen and checks the rows written under the login code. Two
 * tests work in MainActivity after drawer item 0, and one in AddTodayDetailActivity opened
 * directly with the code as the "login_code" extra. Dates are picked or typed as numbers, stored,
 * and then looked up by their abbreviated month name text.
 */
package drariria.app.mydiary;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import static drariria.app.mydiary.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A Today entry, in MainActivity and in AddTodayDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class TodayEntryTest {

    @Test
    public void entryWithDateMoodTextAndPhotoIsSavedForTheLogin() throws Exception {
        MainActivity main = TestApp.logIn();
        // Drawer item 0 shows the Today form inside MainActivity.
        TestApp.pickDrawerItem(main, 0);

        // DatePickerDialog months are zero-based, so month 2 is March and the field shows month 3
        // without padding.
        TestApp.pickDate(main.findViewById(R.id.EditTextDate), 2026, 2, 5);
        assertEquals("3/5/2026", ((TextView) main.findViewById(R.id.EditTextDate)).getText().toString());
        ((Spinner) main.findViewById(R.id.spinner1)).setSelection(1);
        ((EditText) main.findViewById(R.id.EditTextFeedbackBody)).setText("A walk by the sea");

        click(main, "Add a photo");
        // The click only records the pick intent. The test plays the gallery's part by answering
        // it below.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        Uri photoUri = Uri.fromFile(photo);
        // Delivers the picked file's URI as a RESULT_OK answer to the recorded request, which is
        // the path the activity takes after a real gallery pick.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photoUri));
        assertNotNull(((ImageView) main.findViewById(R.id.imgView)).getDrawable());

        click(main, "Save");
        Cursor saved = main.db.getDailyRecordsbyDate("Mar 05, 2026", TestApp.CODE);
        assertTrue(saved.moveToFirst());
        assertEquals("A walk by the sea", saved.getString(saved.getColumnIndex("description")));
        assertEquals(photoUri.toString(), saved.getString(saved.getColumnIndex("imageurl")));
        // Spinner position 1 is saved as the mood "Sad", found in column 1 of the mood cursor.
        Cursor moods = main.db.getDiaryMood(TestApp.CODE);
        assertTrue(moods.moveToFirst());
        assertEquals("Sad", moods.getString(1));
        // The row is tied to the login code, so another code finds nothing on that date.
        assertEquals(0, main.db.getDailyRecordsbyDate("Mar 05, 2026", "other").getCount());
    }

    @Test
    public void emptyTextStoresNothingAndAnEmptyDateBecomesToday() {
        MainActivity main = TestApp.logIn();
        TestApp.pickDrawerItem(main, 0);
        EditText text = (EditText) main.findViewById(R.id.EditTextFeedbackBody);

        // With an empty body, Save sets an error on the text field and writes no row.
        click(main, "Save");
        assertEquals("Enter about your day.", text.getError().toString());
        assertEquals(0, main.db.getAllDailyActiveRecords(TestApp.CODE).getCount());

        text.setText("Quiet day");
        click(main, "Save");
        // The app fills a blank date with the current day. The expected key is built the same way,
        // with the default locale and time zone.
        String today = new SimpleDateFormat("MMM dd, yyyy").format(new Date());
        assertEquals(1, main.db.getDailyRecordsbyDate(today, TestApp.CODE).getCount());
    }

    @Test
    public void entryIsSavedInAddTodayDetailActivity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTodayDetailActivity.class)
                .putExtra("login_code", TestApp.CODE);
        // The activity gets the login through the extra alone, without going through
        // LoginActivity.
        AddTodayDetailActivity host = Robolectric.buildActivity(AddTodayDetailActivity.class, intent).setup().get();
        ((TextView) host.findViewById(R.id.EditTextDate)).setText("12/24/2026");
        ((EditText) host.findViewById(R.id.EditTextFeedbackBody)).setText("Christmas Eve");

        click(host, "Save");
        Cursor saved = host.db.getDailyRecordsbyDate("Dec 24, 2026", TestApp.CODE);
        assertTrue(saved.moveToFirst());
        assertEquals("Christmas Eve", saved.getString(saved.getColumnIndex("description")));
    }
}
