package drariria.app.mydiary;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The video twin of ViewImageGridActivity: a grid with one thumbnail for each video path passed in
 * the "dayimageselected" extra.
 */
public class ViewVideoGridActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image_grid);

        GridView gridView = (GridView) findViewById(R.id.gridView1);
        final ArrayList<String> dayvideoselected = getIntent().getStringArrayListExtra("dayimageselected");
        // With a null or empty list, no adapter is set and the grid stays empty.
        if (dayvideoselected != null && dayvideoselected.size() > 0) {
            gridView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return dayvideoselected.size();
                }

                @Override
                public Object getItem(int position) {
                    return dayvideoselected.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = getLayoutInflater().inflate(R.layout.view_image_grid_items, parent, false);
                    }
                    setBitmap((ImageView) convertView.findViewById(R.id.viewimgThumb), dayvideoselected.get(position));
                    return convertView;
                }
            });
        }
    }

    // Makes the thumbnail off the main thread; it is null when the file cannot be read.
    // A recycled cell may be bound again before an earlier load ends; only the last bind shows.
    private void setBitmap(final ImageView iv, final String path) {
        iv.setTag(path);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                if (iv.getTag().equals(path)) {
                    iv.setImageBitmap(result);
                }
            }
        }.execute();
    }
}
