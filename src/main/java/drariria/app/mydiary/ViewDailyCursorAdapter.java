package drariria.app.mydiary;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Lists one row per daily entry and shows the stored millisecond date as text such as "Aug 24,
 * 2016".
 */
public class ViewDailyCursorAdapter extends CursorAdapter {

    public ViewDailyCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    @Override
    public View newView(final Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.fragment_slideviewdailylistitems, parent, false);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {

        // Find fields to populate in inflated template
        TextView tvBody = (TextView) view.findViewById(R.id.TextviewListDate);
        Button imgView = (Button) view.findViewById(R.id.buttonLoadVideos);

        //Handle TextView
        final Context activity = context;

        // Listeners are set again on every bind because row views are recycled. Each click reads
        // the row's current text.
        tvBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Store the text in the TextView as argument to the ViewDailyDetailFragment via Bundle
               ViewDailyDetailFragment vddf = new ViewDailyDetailFragment();
                Bundle bundle = new Bundle();
                // Passes the displayed text, e.g. "Aug 24, 2016", rather than milliseconds. The
                // receiver must parse the MMM dd, yyyy format.
                bundle.putString("datestring", ((TextView)v).getText().toString());
                    /**set Our arguments */
                vddf.setArguments(bundle);

                     ((MainActivity)activity).getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, vddf,"viewscreenslidetag").commit();
                }
        });

        //Handle the delete button in the adapter
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView tv;
                RelativeLayout rl;
                int del;

                //Delete the record for the date shown in the clicked row
                DatabaseOpenHelper dbo = new DatabaseOpenHelper(((MainActivity)activity));
                // Assumes the button's parent is a RelativeLayout whose first child is the date
                // TextView. Changing the row layout breaks both casts.
                rl = (RelativeLayout) v.getParent();
                tv = (TextView) rl.getChildAt(0);
                // The key is the formatted date text, not the stored milliseconds.
                del = dbo.delDailyActiveRecordsbydateid(tv.getText().toString(), ((MainActivity) activity).logincode);

                // A nonzero count means at least one record was removed. The cursor is queried
                // again, so the list drops the row and recycled row views keep their children.
                if (del != 0) {
                    getCursor().requery();
                    notifyDataSetChanged();
                    Toast.makeText(activity, "Succefully deleted ...", Toast.LENGTH_SHORT).show();
                }
                dbo.close();
            }
        });

        // entrydate holds milliseconds as text. A non-numeric value shows as "No Records".
        String diary_date = cursor.getString(cursor.getColumnIndex("entrydate"));
        tvBody.setText(DateHelper.getDateTextfromLongSeconds(diary_date));
    }
}
