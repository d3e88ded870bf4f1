/*
 * Lists the logged-in user's active travel records in a ListView. onCreateView inflates the layout
 * and posts the loading work. onActivityCreated reads the login code from the activity's
 * "login_code" intent extra. The posted Runnable queries the records with that code through a
 * DatabaseOpenHelper and wraps the cursor in a ViewTravelCursorAdapter. onDestroyView closes the
 * cursor and the helper.
 */
package drariria.app.mydiary;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ViewTravelPageFragment extends Fragment {
    ViewTravelCursorAdapter customAdapter;
    DatabaseOpenHelper dbo;
    private Cursor mCursor;
    private ListView listView;
    MainActivity ma;
    private String logincode;
    /**
     * Created while the fragment is constructed on the main thread, so the posted Runnable runs on
     * the main thread too.
     */
    Handler handler = new Handler();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_slideviewtravellist, container, false);
        listView = (ListView) view.findViewById(R.id.viewtravellist);

        runinasyncthread();
        return view;
    }
    // posted to the handler so the list is filled after onActivityCreated has read the login code
    private void runinasyncthread(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The host activity is cast to MainActivity, so hosting this fragment elsewhere
                // throws ClassCastException.
                ma = (MainActivity) getActivity();
                dbo = new DatabaseOpenHelper(getActivity());
                // logincode is null here if the intent carried no "login_code" extra.
                mCursor = dbo.getAllTravelActiveRecords(logincode);
                customAdapter = new ViewTravelCursorAdapter(ma, mCursor);
                listView.setAdapter(customAdapter);

            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list's cursor reads through dbo, so both stay open until the list's view goes.
        if (mCursor != null) {
            mCursor.close();
            dbo.close();
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Intent intent = getActivity().getIntent();
        // getStringExtra returns null when the extra is absent.
        logincode = intent.getStringExtra("login_code");

    }
}
