/*
 * Robolectric tests for LoginActivity, NewUserActivity and the drawer of MainActivity. Codes are
 * typed into the EditTextLogin field and buttons are pressed by their label through TestApp.click.
 * The database is then queried directly to confirm what was or was not stored, and after each
 * drawer pick the main screen's fragment and action bar title are checked.
 */
package drariria.app.mydiary;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static drariria.app.mydiary.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A new user, logging in, and the main screen with its drawer. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndMainScreenTest {

    @Test
    public void newUserCodeIsStoredAndLeadsBackToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, "New User");
        NewUserActivity newUser = TestApp.start(login, NewUserActivity.class);
        TextView code = (TextView) newUser.findViewById(R.id.EditTextLogin);

        // A four-digit code is refused with a field error and nothing is written, so its count
        // stays 0.
        code.setText("1234");
        click(newUser, "Create");
        // The message is compared character for character, so any change to its wording must be
        // made here as well.
        assertEquals("Please enter  5 digit code", code.getError().toString());
        assertEquals(0, new DatabaseOpenHelper(newUser).getLoginCodeFlagUser("1234", null).getCount());

        // A five-digit code is accepted: one press shows the toast, starts LoginActivity and
        // finishes the form.
        code.setText("54321");
        click(newUser, "Create");
        assertEquals("Successfully Created New user. Redirecting to Login Page", ShadowToast.getTextOfLatestToast());
        assertNotNull(TestApp.started(newUser, LoginActivity.class));
        assertTrue(newUser.isFinishing());
        assertEquals(1, new DatabaseOpenHelper(newUser).getLoginCodeFlagUser("54321", null).getCount());
    }

    @Test
    public void knownCodeOpensMainActivityWithIt() {
        MainActivity main = TestApp.logIn();
        assertEquals(TestApp.CODE, main.getIntent().getStringExtra("login_code"));
        assertEquals(TestApp.CODE, main.logincode);
    }

    @Test
    public void unknownOrShortCodeShowsItsErrorAndOpensNothing() {
        // Logs the known code in first, so 99999 below is refused as unknown while another code
        // does exist.
        TestApp.logIn();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView code = (TextView) login.findViewById(R.id.EditTextLogin);

        code.setText("99999");
        click(login, "Login");
        assertEquals("Your code does not exist in our Database.Please login as NewUser", code.getError().toString());

        // An empty field gets the length message, not the unknown-code one.
        code.setText("");
        click(login, "Login");
        assertEquals("Please enter your 5 digit code", code.getError().toString());
        // Neither refused attempt may start MainActivity.
        assertNull(TestApp.started(login, MainActivity.class));
    }

    @Test
    public void mainScreenShowsTheIntroAndTheDrawerSwapsSections() {
        MainActivity main = TestApp.logIn();
        Fragment intro = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(intro instanceof AddEntryActivityFragment);
        // Each of the five intro paragraphs must hold some text.
        for (int id : new int[]{R.id.firstPara, R.id.secondPara, R.id.thirdPara, R.id.fourthPara, R.id.fifthPara}) {
            assertFalse(((TextView) main.findViewById(id)).getText().toString().isEmpty());
        }

        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        // titles and sections are parallel: drawer index i must show titles[i] both as its label
        // and as the action bar title, and must put sections[i] into content_frame.
        String[] titles = {"Today", "Travel", "Read", "Chart"};
        Class<?>[] sections = {AddEntryDetailListFragment.class, AddTravelDetailListFragment.class,
                ScreenSlidePagerFragment.class, ViewPieChartFragment.class};
        assertEquals(titles.length, drawer.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], drawer.getAdapter().getItem(i));
            TestApp.pickDrawerItem(main, i);
            assertEquals(sections[i], main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
            assertEquals(titles[i], main.getSupportActionBar().getTitle());
        }
    }
}
