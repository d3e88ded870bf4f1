/*
 * Draws a pie chart of the user's diary moods from the counts that the host activity's database
 * returns for the login code. Each cursor row adds a slice labelled by column 1, sized by the
 * number parsed from column 0, and adds a renderer colored from the mood map. Slices and renderers
 * are matched by index, so both are added in the same loop step. The finished chart view is
 * appended to the activity's lineargraph layout.
 */
package drariria.app.mydiary;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class ViewPieChartFragment extends Fragment {
    MainActivity todayActivity;
    private String logincode;
    HashMap<String,Integer> moodcolor;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_piechart, container, false);
        // The map is built here because onCreateView runs before onActivityCreated, where it is
        // read.
        moodcolor = new HashMap<String,Integer>();
        moodcolor.put("Happy", Color.BLUE);
        moodcolor.put("Sad",  Color.GREEN);
        moodcolor.put("Excited",  Color.MAGENTA);
        moodcolor.put("Angry", Color.RED);
        moodcolor.put("Scared",  Color.BLACK);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a MainActivity, since its db field supplies the query.
        todayActivity = (MainActivity) getActivity();
        logincode = getActivity().getIntent().getStringExtra("login_code");
        Cursor cursor = todayActivity.db.getDiaryMood(logincode);
        CategorySeries series = new CategorySeries("Pie Graph");
        DefaultRenderer renderer = new DefaultRenderer();
        if(cursor.moveToFirst()) {
            do {
                Log.d("viewpiechartfragment",cursor.getString(1)+"===="+cursor.getString(0));
                // Column 0 must hold numeric text: a count of 3 for Happy becomes a 3.0 slice
                // labelled Happy.
                series.add(cursor.getString(1), Double.parseDouble(cursor.getString(0)));
                SimpleSeriesRenderer r = new SimpleSeriesRenderer();
                // The mood name must be a key of moodcolor, because get returns null for any other
                // name and unboxing that null for setColor throws.
                r.setColor(moodcolor.get(cursor.getString(1)));
                renderer.addSeriesRenderer(r);
            } while (cursor.moveToNext());
        }
        cursor.close();
        renderer.setChartTitle("MY MOOD PIE CHART");
        renderer.setChartTitleTextSize(50);
        renderer.setLabelsTextSize(50);
        renderer.setLabelsColor(Color.BLACK);
        renderer.setShowLegend(false);
        LinearLayout l=(LinearLayout)getActivity().findViewById(R.id.lineargraph);
        l.addView(ChartFactory.getPieChartView(getActivity(), series, renderer));

    }
}
