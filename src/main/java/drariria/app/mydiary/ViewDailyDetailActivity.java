/*
 * Shows one daily diary entry. A date key comes from the "datestring" intent extra, or from saved
 * state after recreation, and is paired with the "login_code" extra to query the record. The first
 * matching row's date, description and image fill the views, with the date and description drawn
 * in the asset font.
 */
package drariria.app.mydiary;

import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewDailyDetailActivity  extends AppCompatActivity {

    String datatxt;

    /**
     * Created with this activity as context when the object is built, before onCreate runs, and
     * closed at the end of onCreate.
     */
    DatabaseOpenHelper db = new DatabaseOpenHelper(this);


    @Override
     protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the key lets a recreated activity query the same entry.
        outState.putString("datestring",datatxt);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get text from the previous activity
        datatxt = getIntent().getStringExtra("datestring");

        if (savedInstanceState !=null)
        {
            // After recreation, the saved key replaces the intent value read just above.
            datatxt=savedInstanceState.getString("datestring");
        }

        setContentView(R.layout.activity_view_daily_detail);

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Dancing_Script.ttf");
        TextView tvdate = (TextView) findViewById(R.id.TextViewDate);
        tvdate.setTypeface(face);
        TextView tvcontent = (TextView)findViewById(R.id.TextViewContent);
        tvcontent.setTypeface(face);
        ImageView tvimage =(ImageView)findViewById(R.id.imgView);

        String logincode = getIntent().getStringExtra("login_code");
        // get from db
        Cursor cursor = db.getDailyRecordsbyDate(datatxt, logincode);
        // If no row matches, the views keep their layout defaults.
        if (cursor.moveToFirst()) {

            /** Obtain from db & converted to date format */
            String diarydate = cursor.getString(cursor.getColumnIndex("entrydate"));
            String diarydesc = cursor.getString(cursor.getColumnIndex("description"));
            String diaryimageurl = cursor.getString(cursor.getColumnIndex("imageurl"));

            System.out.println("descr--" + diarydesc);
            System.out.println("date" + diarydate);
            System.out.println("date diaryimageurl" + Drawable.createFromPath(diaryimageurl));

            // The stored value is milliseconds as text. DateHelper formats it as MM/dd/yyyy and
            // returns "No Records" when it cannot be parsed as a long.
            diarydate = DateHelper.getDateStringfromLongSeconds(diarydate);
            tvcontent.setText(diarydesc);
            tvdate.setText(diarydate);
            tvimage.setImageURI(Uri.parse(diaryimageurl));

        }
        // Both are closed once the row has been read. Nothing later in this activity queries the
        // database.
        cursor.close();
        db.close();
    }
}
