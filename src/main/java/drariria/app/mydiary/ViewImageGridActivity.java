/*
 * Shows a grid of thumbnails for the image file paths passed in the "dayimageselected" intent
 * extra. onCreate copies the list into an array and sets the adapter only when the list holds at
 * least one path, so a missing or empty extra leaves the grid empty. The adapter reuses cells
 * through a ViewHolder tag and hands each cell to setBitmap, which decodes a downsampled bitmap in
 * an AsyncTask and applies it back on the main thread. A cell's view id also records the position
 * the cell currently shows, and this is how late results for recycled cells are dropped.
 */
package drariria.app.mydiary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

public class ViewImageGridActivity extends AppCompatActivity {

    GridView gridView;
    ArrayList<String> dayimageselected = new ArrayList<String>();
    String[] selectedimagearr;
    private int count;
    private int[] ids;
    ImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_image_grid);

        gridView = (GridView) findViewById(R.id.gridView1);

        dayimageselected = getIntent().getStringArrayListExtra("dayimageselected");
        Log.d("viewimagegridactivity", "dayimageselected---" + dayimageselected);

        if (dayimageselected != null && dayimageselected.size() > 0) {
            selectedimagearr = new String[dayimageselected.size()];
            selectedimagearr = dayimageselected.toArray(selectedimagearr);
            Log.d("viewimagegridactivity", "selectedimagearr--" + selectedimagearr.toString());

            // getCount reports count, so the grid has exactly one cell per path.
            count = selectedimagearr.length;
            Log.d("viewimagegridactivity", "selected image count--" + count);

            ids = new int[count];

            imageAdapter = new ImageAdapter();
            gridView.setAdapter(imageAdapter);
        }

    }

    /**
     * The decode runs off the main thread, so scrolling does not wait on file reads; decodeFile
     * returns null for a path it cannot read or decode.
     */
    private void setBitmap(final ImageView iv, final int id) {

        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                Log.d("viewimagegridactivity", "selected setBitmap");
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Keeps every eighth pixel per side: a 3264 by 2448 photo decodes to 408 by 306.
                options.inSampleSize = 8;
                return BitmapFactory.decodeFile(selectedimagearr[id], options);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                super.onPostExecute(result);
                // getView sets the cell's id to its position; a recycled cell now shows another.
                if (iv.getId() == id) {
                    iv.setImageBitmap(result);
                }
            }

        }.execute();
    }

    public class ImageAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public ImageAdapter() {
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            // The position itself serves as the item; no data object is kept per cell.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // Only a new cell is inflated and tagged with its holder; a recycled cell reuses its
            // holder's image view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.view_image_grid_items, null);
                holder.imgThumb = ((ImageView) convertView.findViewById(R.id.viewimgThumb));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Log.d("viewimagegridactivity", "getview selectedimage");

            // This must be set before setBitmap starts, because the task checks this id when it
            // finishes: a cell bound to position 0 and then rebound to 12 throws away the bitmap
            // decoded for 0.
            holder.imgThumb.setId(position);
            holder.imgThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The Throwable catch swallows any error raised while starting the task or logging, so
            // the cell is still returned.
            try {
                setBitmap(holder.imgThumb, position);
                Log.d("viewimagegridactivity", "selectedimagearr--" + selectedimagearr[position]);
            } catch (Throwable e) {
            }
            holder.id = position;

            return convertView;
        }

    }

    class ViewHolder {
        ImageView imgThumb;
        int id;
    }
}
