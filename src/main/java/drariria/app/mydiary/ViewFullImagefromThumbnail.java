/*
 * Displays, in a single image view, the picture whose URI string arrives in the launching intent's
 * "imagestring" extra, set once in onCreate.
 */
package drariria.app.mydiary;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

public class ViewFullImagefromThumbnail extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fullimagefromthumbnail);

        ImageView iv = (ImageView) findViewById(R.id.fullimageview);
        iv.setImageURI(Uri.parse(getIntent().getStringExtra("imagestring")));
    }
}
