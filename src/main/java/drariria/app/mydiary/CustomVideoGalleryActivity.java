/*
 * Lets the user pick up to five videos from the device's external media store and returns their
 * file paths to the calling activity. onCreate queries every video, newest first, into parallel
 * arrays of ids, paths and selection flags indexed by grid position. ImageAdapter draws one
 * checkbox cell per position, loads its thumbnail off the main thread through setBitmap and flips
 * that position's flag on a tap. The select button turns the flags into a path list and finishes
 * with that list and the day number, while onSaveInstanceState stores the same list so onCreate
 * can mark those paths again after the activity is recreated.
 */
package drariria.app.mydiary;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

public class CustomVideoGalleryActivity extends AppCompatActivity {
    private Button btnSelect;
    private ImageAdapter imageAdapter;

    private GridView grdVideos;
    /**
     * One flag per video, true while checked; the grid cells, the select button and the saved
     * state all read it by position.
     */
    private boolean[] thumbnailsselection;
    private int count;
    /**
     * MediaStore _ID of each video by position, used only to fetch its thumbnail.
     */
    private int[] ids;
    /**
     * File path from the DATA column of each video by position; these paths are what gets returned
     * and saved.
     */
    private String[] arrPath;
    private ArrayList<String> arrListSelected = new ArrayList<String>();
    /**
     * Day number from the caller's "daynumber" extra, 0 when absent, sent back unchanged under
     * "imagenumber".
     */
    int daynumber =0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_gallery);

        grdVideos = (GridView) findViewById(R.id.grdImages);
        btnSelect = (Button) findViewById(R.id.btnSelect);
        daynumber=getIntent().getIntExtra("daynumber", 0);
        Log.d("customvideogaallery", "daytextoncreate--"+daynumber);
        final String[] columns = { MediaStore.Video.Media.DATA,
                MediaStore.Video.Media._ID };
        MainActivity.verifyStoragePermissions(this);

        // Rows come sorted by date taken, newest first, and this order fixes each video's position
        // in all three arrays.
        Cursor videocursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null,
                null, "datetaken DESC");

        int id_column_index = videocursor
                .getColumnIndex(MediaStore.Video.Media._ID);
        // count sizes the arrays and is the adapter's item count; zero videos give empty arrays
        // and an empty grid.
        this.count = videocursor.getCount();
        arrPath = new String[this.count];

        this.thumbnailsselection = new boolean[this.count];
        this.ids=new int[this.count];
        for (int i = 0; i < this.count; i++) {
            videocursor.moveToPosition(i);
            this.ids[i] = videocursor.getInt(id_column_index);
            int dataColumnIndex = videocursor.getColumnIndex(MediaStore.Video.Media.DATA);
            arrPath[i] = videocursor.getString(dataColumnIndex);
            Log.d("customvideogaallery", "arraypath---"+arrPath[i]);
            // On recreation a video is marked again when its path is in the saved list, so the
            // restore matches by path rather than by position; if the saved list holds two paths,
            // just the rows with those two paths get their flag set.
            if(savedInstanceState!=null) {

                arrListSelected = savedInstanceState.getStringArrayList("arrlistsel");
                if (arrListSelected != null && arrListSelected.contains(arrPath[i])) {
                    thumbnailsselection[i] = true;
                    Log.d("customvideogaallery", "thumbnail--" + "insideif!!!");
                }
            }
            Log.d("customvideogaallery", "thumbnail_video--"+thumbnailsselection.length);
        }
        imageAdapter = new ImageAdapter();

        grdVideos.setAdapter(imageAdapter);
        // The cursor is closed only after every value has been copied out, since the adapter reads
        // the arrays and never the cursor.
        videocursor.close();

        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final int len = thumbnailsselection.length;
                int cnt = 0;

                // The list is rebuilt from the flags on every press, so entries from an earlier
                // press or from a restore do not linger.
                arrListSelected.clear();
                for (int i = 0; i < len; i++) {
                    if (thumbnailsselection[i]){
                        cnt++;
                        //arrlist has only the selected videos
                        arrListSelected.add (arrPath[i]);

                        Log.d("customvideogaallery","selectVideos--"+arrListSelected);
                    }
                }
                // Only 1 to 5 checked videos produce a result: with 0, or with 6, a toast is shown
                // and the activity stays open so the selection can be changed.
                if (cnt == 0) {
                    Toast.makeText(getApplicationContext(),
                            "Please select at least one image", Toast.LENGTH_LONG).show();
                }else if(cnt > 5){
                    Toast.makeText(getApplicationContext(),
                            "Please do not select more than 5 videos", Toast.LENGTH_LONG).show();

                }else{
                    Intent i = new Intent();
                    i.putStringArrayListExtra("arrlist_selected", arrListSelected);
                    i.putExtra("imagenumber", daynumber);
                    Log.d("customvideogaallery", "daytextnumber---"+daynumber);
                    // The caller must read the extras "arrlist_selected" and "imagenumber" for
                    // result code RESULT_VIDEO_OK.
                    setResult(AddTravelDetailActivity.RESULT_VIDEO_OK, i);
                    finish();
                }

            }
        });
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the checked paths instead of the flags, so the path match in onCreate still works
        // if the next query returns the videos in another order.
        final int len = thumbnailsselection.length;

        Log.d("customvideogaallery", "saveinstance ");
        arrListSelected.clear();
        for (int i = 0; i < len; i++) {
            if (thumbnailsselection[i]){
                //arrlist has only the selected videos
                arrListSelected.add (arrPath[i]);

                Log.d("customvideogaallery","arrsel thumbnail_video--"+arrListSelected);
            }
        }
        outState.putStringArrayList("arrlistsel", arrListSelected);

    }

    @Override
    public void onBackPressed() {
        // Pressing back returns no selection.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    // Async class class created to solve problem running in main thread
    private void setBitmap(final ImageView iv, final int id) {
        // getThumbnail runs in doInBackground on a worker thread, and onPostExecute sets the
        // bitmap on the main thread, where view changes have to happen.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // MICRO_KIND asks the media store for its smallest thumbnail of the video with
                // this _ID.
                return MediaStore.Video.Thumbnails.getThumbnail(getApplicationContext().getContentResolver(), id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                super.onPostExecute(result);
                iv.setImageBitmap(result);
            }
        }.execute();
    }

    /**
     * Grid adapter over the activity's arrays: getItem returns the position itself, and each
     * cell's checkbox mirrors thumbnailsselection at that position.
     */
    public class ImageAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public ImageAdapter() {
            mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return count;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A cell is inflated only when no recycled view is passed in; the holder kept as its
            // tag spares the findViewById lookups on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.custom_gallery_item, null);
                holder.imgThumb = (ImageView) convertView.findViewById(R.id.imgThumb);
                holder.chkImage = (CheckBox) convertView.findViewById(R.id.chkImage);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both views get the current position as their id, so the click listeners below can
            // tell which video they stand for even after the cell is recycled for another
            // position.
            holder.chkImage.setId(position);
            holder.imgThumb.setId(position);
            holder.chkImage.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    int id = cb.getId();
                Log.d("customvideogaallery","thumbnailselection_video=="+thumbnailsselection[id]);
                    // The flag, not the checkbox's own toggle, decides the new state: the box is
                    // set to the inverse of the old flag and the flag is flipped, keeping box and
                    // array in step.
                    if (thumbnailsselection[id]) {
                        Log.d("customvideogaallery","thumbnailselection_video=="+thumbnailsselection[id]);
                        cb.setChecked(false);
                        thumbnailsselection[id] = false;
                    } else {
                        Log.d("customvideogaallery","thumbnailselection_video=="+thumbnailsselection[id]);
                        cb.setChecked(true);
                        thumbnailsselection[id] = true;
                    }
                   }
            });
            final ViewHolder holder1 = holder;

            // Tapping the thumbnail flips the same flag as tapping the checkbox, reading the
            // position from the checkbox id set above.
            holder.imgThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int id = holder1.chkImage.getId();
                    if (thumbnailsselection[id]) {
                        holder1.chkImage.setChecked(false);
                        thumbnailsselection[id] = false;
                    } else {
                        holder1.chkImage.setChecked(true);
                        thumbnailsselection[id] = true;
                    }
                }
            });
            try {
                // A thumbnail load starts on every bind; anything thrown while starting it is
                // caught here so the cell is still returned with its checkbox.
                setBitmap(holder.imgThumb, ids[position]);
            } catch (Throwable e) {
            }
            // A recycled cell may still show the previous position's checkmark, so the box is set
            // from this position's flag.
            holder.chkImage.setChecked(thumbnailsselection[position]);
            holder.id = position;
            return convertView;
        }
    }


  /**
   * Holds the two views of one grid cell, stored as the cell's tag, plus the position last bound
   * to it.
   */
  class ViewHolder {
        ImageView imgThumb;
        CheckBox chkImage;
        int id;
    }
}
