/*
 * Lists the logged-in user's active daily entries through a cursor adapter bound to the layout's
 * list view. The login code comes from the activity intent in onActivityCreated, after which a
 * posted task opens the helper, runs the query and sets the adapter. The cursor and helper stay
 * open for the adapter until onDestroyView closes them.
 */
package drariria.app.mydiary;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ViewDailyPageFragment extends Fragment {
    /**
     * Created together with the fragment, so its posts run on that thread's looper, after the
     * current callback returns.
     */
    Handler handler = new Handler();
    DatabaseOpenHelper dbo;
    ViewDailyCursorAdapter customAdapter;
    private ListView listView;
    private String logincode;
    private Cursor mCursor;
    MainActivity ma;


    @Override
    public void onDestroyView() {
        // Closing is skipped when the posted task never ran, since mCursor is still null then.
        super.onDestroyView();
        // The list's cursor reads through dbo, so both stay open until the list's view goes.
        if (mCursor != null) {
            mCursor.close();
            dbo.close();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_slideviewdailylist, container, false);
        listView = (ListView) view.findViewById(R.id.viewdailylist);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logincode = getActivity().getIntent().getStringExtra("login_code");
        Log.d("viewdailypagefragment", "LOGINCODE Onactivitycreated--"+logincode);
        runinasyncthread();
    }

    private void runinasyncthread() {

        // The query runs on the handler's thread once the queue reaches this task; listView and
        // logincode are already set, because onCreateView and onActivityCreated ran first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ma = (MainActivity) getActivity();
                dbo = new DatabaseOpenHelper(getActivity());
                mCursor = dbo.getAllDailyActiveRecords(logincode);
                customAdapter = new ViewDailyCursorAdapter(ma, mCursor);
                listView.setAdapter(customAdapter);

            }
        });

    }

}
