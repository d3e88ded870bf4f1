/*
 * Shows one thumbnail per URI string in a grid: getCount and getItem read straight from the array
 * given to the constructor, and getView builds a cell for a position, loads the trimmed, parsed
 * URI into its image view and makes a tap show a toast naming that entry.
 */
package drariria.app.mydiary;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Grid adapter that shows one image per entry of imageUris. Each entry is trimmed and parsed as a
 * URI, so the entries must be URI strings.
 */
public class CustomGridViewAdapter extends BaseAdapter {

    /**
     * Backing array: its length is the grid's item count and each position indexes it directly, so
     * a null array already fails at the constructor's length log.
     */
    String [] imageUris;
    Context context;
    private LayoutInflater inflater=null;
    public CustomGridViewAdapter(MainActivity mainActivity, String [] imageUriList) {
        imageUris=imageUriList;
        Log.d("customgridview","inside customeview");
        Log.d("customgridview","result"+imageUris.length);
        context=mainActivity;
        // Inflater taken once from the passed activity and reused for every cell that getView
        // builds.
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return imageUris.length;
    }

    @Override
    public Object getItem(int position) {
        return imageUris[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Log.d("customgridview","POSITION--"+position);
        Holder holder=new Holder();
        final View rowView;

        rowView = inflater.inflate(R.layout.viewtravel_gallery_item, null);
        holder.img=(ImageView) rowView.findViewById(R.id.imgThumb);
        Log.d("customgridview","GETVIEW"+ imageUris[position] );
        // Whitespace around an entry is trimmed before parsing, so a string with a trailing space
        // or newline still resolves to the same URI.
        holder.img.setImageURI(Uri.parse(imageUris[position].trim()));
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the final position, so each cell's toast names the entry
                // that cell was built for.
                Toast.makeText(context, "You Clicked "+imageUris[position], Toast.LENGTH_LONG).show();
            }
        });
        return rowView;
    }

    public class Holder
    {
        ImageView img;
    }
}
