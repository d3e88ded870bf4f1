/*
 * Robolectric test with native graphics that saves diary entries for two logins and opens the
 * Chart section. It draws the chart view into a 600 by 800 bitmap and counts the pixels of each
 * slice colour to compare the slices' areas.
 */
package drariria.app.mydiary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** The pie chart of the login's moods, on the stand-in for AChartEngine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoodChartTest {

    @Test
    public void pieHoldsTheLoginsMoodCounts() {
        MainActivity main = TestApp.logIn();
        main.db.createDiary(new Diary("03/05/2026", "Happy", "Sea", "", TestApp.CODE));
        main.db.createDiary(new Diary("03/06/2026", "Happy", "Sun", "", TestApp.CODE));
        main.db.createDiary(new Diary("03/07/2026", "Sad", "Rain", "", TestApp.CODE));
        // Saved under another login, so its Angry mood must not appear in this login's chart.
        main.db.createDiary(new Diary("03/07/2026", "Angry", "Not mine", "", "other"));

        // Drawer index 3 is the Chart section.
        TestApp.pickDrawerItem(main, 3);
        ViewGroup graph = (ViewGroup) main.findViewById(R.id.lineargraph);
        assertEquals(1, graph.getChildCount());
        View chart = graph.getChildAt(0);
        // Measured and laid out by hand at a fixed size, since the view is drawn straight into a
        // bitmap rather than on screen.
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 800);
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));

        int happy = 0;
        int sad = 0;
        int angry = 0;
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 800; y++) {
                // Only exact colour matches count, so anti-aliased edge pixels of a slice are left
                // out of its total.
                int pixel = bitmap.getPixel(x, y);
                happy += pixel == Color.BLUE ? 1 : 0;
                sad += pixel == Color.GREEN ? 1 : 0;
                angry += pixel == Color.RED ? 1 : 0;
            }
        }
        // Two Happy entries and one Sad: the blue slice is twice the green one.
        assertEquals(2.0, happy / (double) sad, 0.1);
        assertEquals(0, angry);
    }
}
