/*
 * Plays the video whose URI string arrives in the launching intent's "videostring" extra, passing
 * it to a video view and starting playback as soon as onCreate runs.
 */
package drariria.app.mydiary;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

public class ViewFullVideofromThumbnail extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fullvideofromthumbnail);

        VideoView iv = (VideoView) findViewById(R.id.fullvideoview);
        iv.setVideoURI(Uri.parse(getIntent().getStringExtra("videostring")));
        iv.start();
    }
}
