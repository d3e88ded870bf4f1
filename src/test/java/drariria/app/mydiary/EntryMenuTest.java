/*
 * Robolectric tests that drive AddEntryActivity in its two-pane form on a large screen and its
 * one-pane form on a phone. They save a Today entry through the detail pane and find it in the
 * database, then open ViewDailyDetailActivity on a stored entry and read its text back.
 */
package drariria.app.mydiary;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The entry menu (AddEntryActivity) and ViewDailyDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class EntryMenuTest {

    /**
     * Builds a launch intent carrying TestApp.CODE as the login_code extra, so the screen it opens
     * runs under the test login.
     */
    private static Intent withLogin(Class<?> activity) {
        return new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("login_code", TestApp.CODE);
    }

    private static Fragment detail(AddEntryActivity menu) {
        // Runs queued fragment transactions first; without this, a replace made by
        // updateDetailListFragment would not yet be visible to findFragmentById.
        menu.getSupportFragmentManager().executePendingTransactions();
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragmentcontainer);
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenSwapsTheDetailPaneAndSavesThere() {
        AddEntryActivity menu = Robolectric.buildActivity(AddEntryActivity.class, withLogin(AddEntryActivity.class)).setup().get();
        // singlepane is static, so it reflects the layout of the activity built last; with the
        // large qualifier that layout has a detail container.
        assertFalse(AddEntryActivity.singlepane);
        assertTrue(detail(menu) instanceof AddEntryDetailIntroFragment);

        menu.updateDetailListFragment("Travel");
        assertTrue(detail(menu) instanceof AddTravelDetailListFragment);

        menu.updateDetailListFragment("Today");
        AddEntryDetailListFragment today = (AddEntryDetailListFragment) detail(menu);
        ((TextView) menu.findViewById(R.id.EditTextDate)).setText("03/05/2026");
        ((EditText) menu.findViewById(R.id.EditTextFeedbackBody)).setText("From the menu");
        today.saveTodayEntry(null);
        // The date was typed as 03/05/2026 but is found by Mar 05, 2026, so getDailyRecordsbyDate
        // takes the date in that spelled-out form.
        assertEquals(1, new DatabaseOpenHelper(menu).getDailyRecordsbyDate("Mar 05, 2026", TestApp.CODE).getCount());

        menu.updateDetailListFragment("View");
        // Lets pending main-looper work run before checking which activity was started.
        TestApp.idle();
        assertNotNull(TestApp.started(menu, AddTravelDetailActivity.class));
    }

    @Test
    public void phoneHasOnePane() {
        AddEntryActivity menu = Robolectric.buildActivity(AddEntryActivity.class).setup().get();
        assertTrue(AddEntryActivity.singlepane);
        assertNull(menu.findViewById(R.id.fragmentcontainer));
    }

    @Test
    public void dailyDetailActivityShowsTheLoginsEntry() {
        new DatabaseOpenHelper(RuntimeEnvironment.getApplication())
                .createDiary(new Diary("03/05/2026", "Happy", "By the sea", "", TestApp.CODE));
        ViewDailyDetailActivity detail = Robolectric.buildActivity(ViewDailyDetailActivity.class,
                withLogin(ViewDailyDetailActivity.class).putExtra("datestring", "Mar 05, 2026")).setup().get();
        assertEquals("By the sea", ((TextView) detail.findViewById(R.id.TextViewContent)).getText().toString());
        // The date field shows the stored MM/dd/yyyy text, while the extra that opened the screen
        // used the Mar 05, 2026 form.
        assertEquals("03/05/2026", ((TextView) detail.findViewById(R.id.TextViewDate)).getText().toString());
    }
}
