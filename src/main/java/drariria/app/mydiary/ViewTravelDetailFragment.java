/*
 * Shows the day-by-day records of one trip, found by its id, in a RecyclerView. The id comes from
 * the arguments under "dateidstring"; after recreation the saved-state copy takes over, and
 * onSaveInstanceState writes it back. Once the activity exists, setListViews copies every row of
 * the trip into FeedItem objects and hands that list to the adapter, so the cursor and helper can
 * be closed right away.
 */
package drariria.app.mydiary;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public class ViewTravelDetailFragment extends Fragment {
    DatabaseOpenHelper dbo;
    int datatxt;
    ListView listview;
    Handler handler = new Handler();
    ViewTravelDetailItemCursorAdapter adapter;
    private MainActivity ma;
    private RecyclerView mRecyclerView;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("dateidstring", datatxt);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // getArguments() must not be null here, and getInt returns 0 when the key is absent.
        datatxt = getArguments().getInt("dateidstring");
        if (savedInstanceState != null) {
            datatxt = savedInstanceState.getInt("dateidstring");
        }

        View view = inflater.inflate(R.layout.activity_view_travel_detail, container, false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a stored -1 skips loading; an absent id reads as 0 and still runs the query.
        if (datatxt != -1) {
            setListViews(datatxt);
        }
    }

    private void setListViews(int diaryid) {
        ArrayList<FeedItem> feedsList = new ArrayList<FeedItem>();
        ma = (MainActivity) getActivity();
        // The view is found through the activity, which holds this fragment's layout only after
        // onCreateView has returned.
        mRecyclerView = (RecyclerView) ma.findViewById(R.id.recycler_view);
        // A RecyclerView lays out no rows until it has a layout manager; this one stacks the rows
        // vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ma));
       
        dbo = new DatabaseOpenHelper(getActivity());
        final Cursor mCursor = dbo.getTravelRecordsbyDateId(datatxt);
        // Column indexes are looked up once, outside the loop; getColumnIndex returns -1 for a
        // name the query did not return.
        int columnindexday = (mCursor.getColumnIndex("day"));
        int columnindexaddress = (mCursor.getColumnIndex("address"));
        int columnindexcontent = (mCursor.getColumnIndex("content"));
        int columnindeximage = (mCursor.getColumnIndex("images"));
        int columnindexvideos = (mCursor.getColumnIndex("videos"));

        if (mCursor.moveToFirst()) {

            do {


                String diary_day = mCursor.getString(columnindexday);
                String diary_address = mCursor.getString(columnindexaddress);
                String diary_content = mCursor.getString(columnindexcontent);
                String diary_image = mCursor.getString(columnindeximage);
                String diary_videos = mCursor.getString(columnindexvideos);
                
                FeedItem fi = new FeedItem();
                fi.setDay(diary_day);
                fi.setAddress(diary_address);
                fi.setContent(diary_content);
                fi.setImages(diary_image);
                fi.setVideos(diary_videos);
                // One FeedItem is added per row, in cursor order, so a trip with three day records
                // gives three list entries.
                feedsList.add(fi);

            } while (mCursor.moveToNext());
        }
        adapter = new ViewTravelDetailItemCursorAdapter(ma, feedsList);
        mRecyclerView.setAdapter(adapter);
        // Closing here does not affect the adapter, which holds only the copied list.
        mCursor.close();
        dbo.close();
    }
}
