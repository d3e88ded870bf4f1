/*
 * Shows each FeedItem as a card with a day-count heading, its content text and two rows of
 * tappable thumbnails, one for images and one for videos, built from comma-separated file paths.
 * onCreateViewHolder inflates the row layout and CustomViewHolder keeps its views.
 * onBindViewHolder sets the text straight away and posts the thumbnail building to a Handler, so
 * the thumbnails appear on a later message of the same thread. Tapping a thumbnail opens a
 * full-screen activity with that file path as an extra.
 */
package drariria.app.mydiary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ViewTravelDetailItemCursorAdapter extends RecyclerView.Adapter<ViewTravelDetailItemCursorAdapter.CustomViewHolder> {

    /**
     * Held by reference, not copied, so changes to the caller's list show up once the adapter is
     * notified; a null list gives zero items.
     */
    private List<FeedItem> feedItemList;

    private Context mContext;

    public ViewTravelDetailItemCursorAdapter(Context context, List<FeedItem> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //read the .xml layout file
       View  view =inflater.inflate(R.layout.activity_view_travel_detailitems, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder customViewHolder, int i) {
        final FeedItem feedItem = feedItemList.get(i);
        // The font is read from the assets again for each bound row, and both text views share it.
        Typeface CF = Typeface.createFromAsset(mContext.getAssets(), "fonts/Dancing_Script.ttf");

        // With no arguments the Handler binds to the current thread's looper, which is the main
        // thread during binding, so the Runnable runs there after this bind returns.
        Handler handler = new Handler();
        //Image thumbnails are scaled to 300x300; video thumbnails use the mini kind
        handler.post(new Runnable() {
            @Override
            public void run() {
                // a recycled holder still carries the thumbnails of its previous item
                customViewHolder.textViewImages.removeAllViews();
                customViewHolder.textViewVideos.removeAllViews();
                String Images = feedItem.getImages();
                if (Images != null && !Images.trim().isEmpty()) {
                    // Each comma-separated entry is one file path, so "a.jpg,b.jpg" gives two
                    // thumbnails.
                    final String[] Imagesarr = Images.split(",");
                    ImageView[] arrayofImages = new ImageView[Imagesarr.length];
                    for (int index = 0; index < Imagesarr.length; index++) {
                        arrayofImages[index] = new ImageView(mContext);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The margins are in pixels; the 10 on the right spaces the thumbnails
                        // apart in the row.
                        params.setMargins(0, 0, 10, 0);

                        arrayofImages[index].setLayoutParams(params);

                        Bitmap bmp = BitmapFactory.decodeFile(Imagesarr[index]);
                        // extractThumbnail scales and centre-crops to exactly 300x300, so every
                        // image in the row is the same size whatever its source shape.
                        Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(bmp, 300, 300);
                        arrayofImages[index].setImageBitmap(ThumbImage);

                        // Ids run from 0 to n-1 and repeat in the video row; the click handler
                        // goes by pos, not by this id.
                        arrayofImages[index].setId(index);
                        // The anonymous listener can only capture an effectively final copy of the
                        // loop counter, so the third thumbnail keeps pos 2 and opens Imagesarr[2].
                        final int pos = index;

                        arrayofImages[index].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, ViewFullImagefromThumbnail.class);

                                // The full path of the tapped image is passed under the key
                                // "imagestring".
                                intent.putExtra("imagestring", Imagesarr[pos]);
                                mContext.startActivity(intent);
                            }
                        });
                        customViewHolder.textViewImages.addView(arrayofImages[index]);
                    }
                }
                String Videos = feedItem.getVideos();
                if (Videos != null && !Videos.trim().isEmpty()) {
                    final String[] Videosarr = Videos.split(",");
                    ImageView[] arrayofvideos = new ImageView[Videosarr.length];
                    for (int index = 0; index < Videosarr.length; index++) {
                        arrayofvideos[index] = new ImageView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 10, 0);
                        arrayofvideos[index].setLayoutParams(params);
                        // createVideoThumbnail reads the frame from the file path and may return
                        // null if the file is corrupt or its format is unsupported.
                        Bitmap bMap= ThumbnailUtils.createVideoThumbnail(Videosarr[index], MediaStore.Video.Thumbnails.MINI_KIND);
                        arrayofvideos[index].setImageBitmap(bMap);

                        arrayofvideos[index].setId(index);
                        final int pos = index;

                        arrayofvideos[index].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, ViewFullVideofromThumbnail.class);
                                // The tapped video's path is passed under the key "videostring".
                                intent.putExtra("videostring", Videosarr[pos]);
                                mContext.startActivity(intent);
                            }
                        });
                        customViewHolder.textViewVideos.addView(arrayofvideos[index]);
                    }
                }

            }

        });
        // A day of 3 and an address of "Paris" give "3 days in Paris".
        customViewHolder.textViewDays.setText(feedItem.getDay()+ " days in "+ feedItem.getAddress());
        customViewHolder.textViewDays.setTypeface(CF);

        customViewHolder.textViewContent.setText(feedItem.getContent());
        customViewHolder.textViewContent.setTypeface(CF);
    }

    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);
    }


    /**
     * Looks up the views once for each inflated row so that binding doesn't search the layout
     * again; the image and video fields are LinearLayouts that hold the generated thumbnails.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView textViewDays;
        protected TextView textViewContent;
        protected ImageView imageView;
        protected LinearLayout textViewImages;
        protected  LinearLayout textViewVideos;

        public CustomViewHolder(View view) {
            super(view);
            this.textViewDays = (TextView) view.findViewById(R.id.TextviewTravelDays);
            this.textViewContent = (TextView) view.findViewById(R.id.TextviewTravelContent);
            this.textViewImages = (LinearLayout) view.findViewById(R.id.TextviewTravelImage);
            this.textViewVideos = (LinearLayout) view.findViewById(R.id.TextviewTravelVideo);
        }
    }
}
