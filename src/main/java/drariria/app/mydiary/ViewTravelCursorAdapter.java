/*
 * Binds each trip row of a cursor to a list item that shows the trip's from and to dates, with
 * taps that open or delete the trip. Opening replaces the content frame of the host MainActivity
 * with a detail fragment that receives the row's _id under "dateidstring". Deleting removes the
 * trip's records through the helper and, when a row was removed, requeries the adapter's cursor so
 * the list redraws.
 */
package drariria.app.mydiary;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class ViewTravelCursorAdapter extends CursorAdapter {
    public ViewTravelCursorAdapter(Context context, Cursor cursor) {
        // Flag 0 registers no auto-requery or content observer, so the list refreshes only through
        // the requery in the delete handler.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.fragment_slideviewtravellistitems, parent, false);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
// Find fields to populate in inflated template
        TextView tvBody = (TextView) view.findViewById(R.id.TextviewTravelListDate);
        Button imgView = (Button) view.findViewById(R.id.buttonLoadTravel);
        String diary_fromdate = cursor.getString(cursor.getColumnIndex("date_fromdate"));
        String diary_todate = cursor.getString(cursor.getColumnIndex("date_todate"));
        // The id is read into a final local, and the listeners are set again on every bind, so
        // each tap acts on the row shown now, even in a recycled view.
        final int diary_travelid = cursor.getInt(cursor.getColumnIndex("_id"));
        // The context must be a MainActivity, since both handlers cast it.
        final Context c = context;
        tvBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ViewTravelDetailFragment vtdf = new ViewTravelDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("dateidstring", diary_travelid);
                vtdf.setArguments(bundle);
                ((MainActivity) c).getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, vtdf, "viewtravelscreenslidetag").commit();
            }
        });
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseOpenHelper dbo = new DatabaseOpenHelper((MainActivity) c);
                // Two delete calls for this id run here. Only the count returned by the second
                // decides whether the list is queried again.
                dbo.delTravelDateActiveRecordsbydateid(diary_travelid);
                int deltravel = dbo.delTravelActiveRecordsbydateid(diary_travelid);
                if (deltravel != 0) {
                    // Queries the cursor again, so the list drops the trip's row and recycled row
                    // views keep their children.
                    getCursor().requery();
                    notifyDataSetChanged();
                    Toast.makeText(c, "Succefully deleted ...", Toast.LENGTH_SHORT).show();

                }

            }
        });
        // Both stored dates are converted by DateHelper and joined with a hyphen, in the form
        // from-to.
        String title = DateHelper.getDateTextfromLongSeconds(diary_fromdate) + "-" + DateHelper.getDateTextfromLongSeconds(diary_todate);
        tvBody.setText(title);
    }
}
