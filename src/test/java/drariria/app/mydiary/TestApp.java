package drariria.app.mydiary;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would: from LoginActivity on, by the texts on the screen. Also holds
 * what the host device would supply: the geocoder's answers and the media store's rows.
 */
final class TestApp {
    static final String CODE = "12345";

    private TestApp() {
    }

    /** A small real PNG file, as a photo on the device. */
    static String photoFile() throws IOException {
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the user through NewUserActivity if asked, then logs in and opens MainActivity. */
    static MainActivity logIn(String code, boolean newUser) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (newUser) {
            click(login, "New User");
            NewUserActivity newUserActivity = start(login, NewUserActivity.class);
            ((TextView) newUserActivity.findViewById(R.id.EditTextLogin)).setText(code);
            click(newUserActivity, "Create");
        }
        ((TextView) login.findViewById(R.id.EditTextLogin)).setText(code);
        click(login, "Login");
        return start(login, MainActivity.class);
    }

    static MainActivity logIn() {
        return logIn(CODE, true);
    }

    /** The next intent started for an activity of that type, or null; others on the way are dropped. */
    static Intent started(Activity caller, Class<? extends Activity> type) {
        Intent intent;
        do {
            intent = shadowOf(caller).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(type.getName())));
        return intent;
    }

    /** Builds the activity of that type that caller started, with the intent it was given. */
    static <T extends Activity> T start(Activity caller, Class<T> type) {
        Intent intent = started(caller, type);
        assertNotNull(type.getSimpleName() + " was not started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Builds the activity that caller started for a result last. */
    static <T extends Activity> T startForResult(Activity caller, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("nothing was started for a result", started);
        T callee = Robolectric.buildActivity(type, started.intent).setup().get();
        idle();
        return callee;
    }

    /** Hands what callee set as its result back to caller, as Android does when it finishes. */
    static void returnResult(Activity caller, Activity callee) {
        ShadowActivity shadow = shadowOf(callee);
        shadowOf(caller).receiveResult(callee.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    static void pickDrawerItem(MainActivity main, int position) {
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        drawer.performItemClick(drawer.getChildAt(position), position, position);
        idle();
    }

    /** Taps field, then sets the date in the DatePickerDialog that opens and presses OK. */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void click(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        idle();
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Address address(String line, String city, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLocality(city);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /** The device's geocoder: answers every lookup with the addresses a test gives it. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static final List<Address> addresses = new ArrayList<Address>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return new ArrayList<Address>(addresses);
        }

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            return new ArrayList<Address>(addresses);
        }
    }

    /** The device's media store: the image and video rows a test gives it, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        static final List<String> images = new ArrayList<String>();
        static final List<String> videos = new ArrayList<String>();

        static void register() {
            images.clear();
            videos.clear();
            Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<String> paths = uri.getPath().contains("/video/") ? videos : images;
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.size(); i++) {
                // The galleries ask for the path, then the id.
                cursor.addRow(new Object[]{paths.get(i), i + 1});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
