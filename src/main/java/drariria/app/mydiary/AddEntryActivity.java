package drariria.app.mydiary;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Entry menu screen. Whether the loaded layout has a fragmentcontainer decides the mode: without
 * one it is single-pane (phone), with one it is two-pane (tablet).
 */
public class AddEntryActivity extends AppCompatActivity {

    /**
     * Static, so the value set by the most recently created instance can be read without a
     * reference to this activity.
     */
    public static boolean singlepane = false;//sinlepane true for mobile, singlepane false for tablet
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Load the corresponding layout depending on whether it is tablet or phone
        setContentView(R.layout.activity_listaddentry);

        FrameLayout fragmentcontainer = (FrameLayout)findViewById(R.id.fragmentcontainer);

        //if no container for fragment (i.e. then it is not tablet but phone)
        if(fragmentcontainer == null) {
            // There is no container to swap fragments into, so updateDetailListFragment cannot be
            // used in this mode; all its replace calls target R.id.fragmentcontainer.
            singlepane = true;
            Log.i("MyDiaryAppVer1_gotomenu", " AddEntry Act" + singlepane);
        }
        //if there is container for fragment (i.e. then it is tablet )
        else {
            singlepane = false;
            // The intro fragment fills the empty container until a menu item is picked.
            AddEntryDetailIntroFragment introfragment = new AddEntryDetailIntroFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentcontainer, introfragment)
                    .commit();
        }
    }

    /**
     * Matches by substring, checked in the order Today, Travel, View. A value holding more than
     * one keyword takes the first matching branch, and a value matching none changes nothing.
     * Every swap goes on the back stack, so Back returns to the previous fragment.
     */
    public void updateDetailListFragment (String viewval){
        //Check if the view clicked is "Today", "Travel" or "View"
        Log.i("MyDiaryAppVer1", viewval + "VIEWVALUE");
        if (viewval.contains("Today")) {
            AddEntryDetailListFragment newFragment = new AddEntryDetailListFragment();
            System.out.println("in Today");
            //Replace the fragment coontainer with new Fragment depending on the view clicked
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentcontainer, newFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else if (viewval.contains("Travel")){
            AddTravelDetailListFragment newFragment = new AddTravelDetailListFragment();
            System.out.println("in TRAVEL");
            System.out.println(getSupportFragmentManager().getFragments().get(0));
            System.out.println(getSupportFragmentManager().getFragments().get(1));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentcontainer, newFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else if (viewval.contains("View")){
            ViewAllFragment newFragment = new ViewAllFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentcontainer, newFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
