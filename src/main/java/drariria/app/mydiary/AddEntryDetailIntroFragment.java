/*
 * Fragment with no state or logic that only inflates fragment_add_entry_intro_list;
 * AddEntryActivity places it in the tablet detail pane as the starting content.
 */
package drariria.app.mydiary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AddEntryDetailIntroFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return  inflater.inflate(R.layout.fragment_add_entry_intro_list, container, false);
    }


}
