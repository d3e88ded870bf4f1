/*
 * Fragment that shows the shared intro layout fragment_add_entry_intro_list, the same layout
 * AddEntryDetailIntroFragment inflates; its onCreate only prints a line to standard output.
 */
package drariria.app.mydiary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AddEntryActivityFragment extends Fragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("in addentryactivityfragment---");
    }
    /**
     * The view is inflated with attachToRoot false because the fragment manager adds it to the
     * container itself; passing container still lets the root take its layout parameters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_entry_intro_list, container, false);

        TextView firstPara = (TextView) view.findViewById(R.id.firstPara);
        TextView secondPara = (TextView) view.findViewById(R.id.secondPara);
        TextView thirdPara = (TextView) view.findViewById(R.id.thirdPara);
        TextView fourthPara = (TextView) view.findViewById(R.id.fourthPara);
        TextView lastPara = (TextView) view.findViewById(R.id.fifthPara);


        return view;
    }

}
