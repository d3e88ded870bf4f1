/*
 * Shows one diary entry, chosen by a date string and the user's login code, as a date line, a text
 * body and a downsampled picture. The date string comes from the fragment arguments under
 * "datestring", is replaced by the saved-state copy after recreation, and is written back to that
 * key in onSaveInstanceState. The login code is read from the host activity's intent once the
 * activity exists. Each onResume opens the helper, queries by both values, fills the views, then
 * closes the cursor and helper, so the display is rebuilt every time the fragment comes back to
 * the foreground.
 */
package drariria.app.mydiary;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

public class ViewDailyDetailFragment extends Fragment {

    String datatxt;
    private String logincode;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("datestring", datatxt);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The arguments bundle must hold "datestring"; getArguments() returns null for a fragment
        // that was given no arguments.
        datatxt = getArguments().getString("datestring");
        if (savedInstanceState != null) {
            datatxt = savedInstanceState.getString("datestring");
        }

        View view = inflater.inflate(R.layout.activity_view_daily_detail, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logincode = getActivity().getIntent().getStringExtra("login_code");
    }

    @Override
    public void onResume() {
        super.onResume();
        DatabaseOpenHelper dbo = new DatabaseOpenHelper(getActivity());
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Dancing_Script.ttf");
        Typeface riotface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RiotSquadNF.ttf");

        // These views are found through the activity, which holds this fragment's layout only
        // after onCreateView has returned; onResume always runs after that.
        TextView tvdate = (TextView) getActivity().findViewById(R.id.TextViewDate);
        tvdate.setTypeface(riotface);
        TextView tvcontent = (TextView) getActivity().findViewById(R.id.TextViewContent);
        tvcontent.setTypeface(face);
        ImageView tvimage = (ImageView) getActivity().findViewById(R.id.imgView);

        // logincode is set in onActivityCreated, which precedes onResume, so both query keys are
        // present here.
        Cursor cursor = dbo.getDailyRecordsbyDate(datatxt,logincode);
        Log.d("viewdailydetailfragment", "DATATXT---" + datatxt);
        setAllViews(cursor, tvcontent, tvdate, tvimage);
        cursor.close();
        dbo.close();
    }

    private void setAllViews(Cursor cursor, TextView tvcontent, TextView tvdate, ImageView tvimage) {


        // Only the first matching row is shown; an empty cursor leaves the views as the layout
        // created them.
        if (cursor.moveToFirst()) {
            Log.d("viewdailydetailfragment", "DIARYID setallviews " + cursor.getString(cursor.getColumnIndex("_id")));

            String diarydate = cursor.getString(cursor.getColumnIndex("entrydate"));
            String diarydesc = cursor.getString(cursor.getColumnIndex("description"));
            String diaryimageurl = cursor.getString(cursor.getColumnIndex("imageurl"));

            // entrydate is stored as text that DateHelper turns into display text before it is
            // set.
            diarydate = DateHelper.getDateTextfromLongSeconds(diarydate);

            tvcontent.setText(diarydesc);
            tvdate.setText(diarydate);
            if (tvimage != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 8 keeps every eighth pixel in each direction, so a 4000 by 3000
                // photo decodes to 500 by 375, about 1/64 of the memory.
                options.inSampleSize = 8;
                InputStream input = null;
                // A null imageurl makes Uri.parse throw, and a missing file makes openInputStream
                // throw; the catch leaves input null and the image view is still given whatever
                // decodeStream returns.
                try {
                    input = getActivity().getContentResolver().openInputStream(Uri.parse(diaryimageurl));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bitmap bmp = BitmapFactory.decodeStream(input, null, options);
                // The stream is closed only after decodeStream has finished reading it.
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvimage.setImageBitmap(bmp);
            }
        }
    }
}
