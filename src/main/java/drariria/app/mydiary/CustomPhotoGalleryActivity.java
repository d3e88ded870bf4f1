/*
 * Queries the media store once, in onCreate, for every image's path and id, newest first by
 * datetaken, and copies them into three parallel arrays. The grid adapter reads those arrays by
 * position. Each cell flips the shared selection flag when tapped, and each cell starts a
 * background thumbnail load keyed by the image id. The select button gathers the flagged paths,
 * then either warns with a toast or returns them with the day number and finishes. The arrays are
 * filled before the adapter is set, so every position the grid asks for exists in all three.
 */
package drariria.app.mydiary;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The photo twin of CustomVideoGalleryActivity: lets the user pick between one and five images
 * from the device's media store. The selected file paths are returned to the caller with result
 * code 3.
 */
public class CustomPhotoGalleryActivity extends AppCompatActivity {
    /**
     * thumbnailsselection, ids and arrPath are parallel arrays: index i is cursor row i.
     */
    private boolean[] thumbnailsselection;
    private int[] ids;
    private String[] arrPath;
    int daynumber = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_gallery);

        GridView grdImages = (GridView) findViewById(R.id.grdImages);
        Button btnSelect = (Button) findViewById(R.id.btnSelect);
        // Falls back to 0 when the caller sent no day; the value is passed back unchanged under
        // the key imagenumber.
        daynumber = getIntent().getIntExtra("daynumber", 0);
        // Values are read back by getColumnIndex, so the order of these columns does not matter to
        // the loop below.
        final String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
        MainActivity.verifyStoragePermissions(this);

        Cursor imagecursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
                null, "datetaken DESC");
        // With no images, the arrays are empty, the grid shows nothing, and the select button
        // always hits the empty-selection toast.
        int count = imagecursor.getCount();
        arrPath = new String[count];
        ids = new int[count];
        thumbnailsselection = new boolean[count];
        for (int i = 0; i < count; i++) {
            // Moving to row i explicitly is what keeps ids[i] and arrPath[i] describing the same
            // image.
            imagecursor.moveToPosition(i);
            ids[i] = imagecursor.getInt(imagecursor.getColumnIndex(MediaStore.Images.Media._ID));
            arrPath[i] = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.DATA));
        }
        // The cursor is not needed after the copy; the adapter and the button read only the
        // arrays.
        imagecursor.close();
        grdImages.setAdapter(new ImageAdapter());

        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> arrListSelected = new ArrayList<String>();
                // Walking in array order returns paths newest first, whatever order they were
                // tapped in: flags at 4 then 1 give arrPath[1], arrPath[4].
                for (int i = 0; i < thumbnailsselection.length; i++) {
                    if (thumbnailsselection[i]) {
                        arrListSelected.add(arrPath[i]);
                    }
                }
                // Only sizes 1 through 5 finish the activity; 0 or 6 and more leave the selection
                // intact, so the user can adjust it.
                if (arrListSelected.isEmpty()) {
                    Toast.makeText(getApplicationContext(),
                            "Please select at least one image", Toast.LENGTH_LONG).show();
                } else if (arrListSelected.size() > 5) {
                    Toast.makeText(getApplicationContext(),
                            "Please do not select more than 5 images", Toast.LENGTH_LONG).show();
                } else {
                    Intent i = new Intent();
                    i.putStringArrayListExtra("arrlist_selected", arrListSelected);
                    i.putExtra("imagenumber", daynumber);
                    setResult(AddTravelDetailActivity.RESULT_IMAGE_OK, i);
                    finish();
                }
            }
        });
    }

    // Loads each MICRO_KIND thumbnail off the main thread.
    // A recycled cell may be bound again before an earlier load ends; only the last bind shows.
    private void setBitmap(final ImageView iv, final int id) {
        // The boxed id is the tag that onPostExecute compares by value. Example: a cell is bound
        // to id 7, then rebound to 9; the late bitmap for 7 meets tag 9 and is dropped.
        iv.setTag(id);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                if (iv.getTag().equals(id)) {
                    iv.setImageBitmap(result);
                }
            }
        }.execute();
    }

    public class ImageAdapter extends BaseAdapter {

        public int getCount() {
            return arrPath.length;
        }

        public Object getItem(int position) {
            return arrPath[position];
        }

        public long getItemId(int position) {
            // The position is the item id here, not the media store id held in ids.
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled cell keeps its old listeners and check state until the lines below
            // replace them.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.custom_gallery_item, parent, false);
            }
            ImageView imgThumb = (ImageView) convertView.findViewById(R.id.imgThumb);
            final CheckBox chkImage = (CheckBox) convertView.findViewById(R.id.chkImage);
            // A tap on the photo or on its checkbox flips the same flag; listeners are set again on
            // every bind so they act on the view's current position.
            View.OnClickListener toggle = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the cell is bound, so the tap flips the flag
                    // of the image this cell shows now.
                    thumbnailsselection[position] = !thumbnailsselection[position];
                    chkImage.setChecked(thumbnailsselection[position]);
                }
            };
            imgThumb.setOnClickListener(toggle);
            chkImage.setOnClickListener(toggle);
            // Set on every bind, because a recycled checkbox still shows the state of the position
            // it held before.
            chkImage.setChecked(thumbnailsselection[position]);
            setBitmap(imgThumb, ids[position]);
            return convertView;
        }
    }
}
