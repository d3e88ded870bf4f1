/*
 * Opens AddTravelDetailActivity as soon as this fragment is created. The fragment defines no view
 * of its own; onCreate only starts that activity.
 */
package drariria.app.mydiary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

    public class ViewAllFragment extends Fragment {

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent galleryIntent = new Intent(getActivity(),AddTravelDetailActivity.class);
            // start the activity
            startActivity(galleryIntent);
        }
    }
