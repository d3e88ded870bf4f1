package drariria.app.mydiary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "Read" screen: a ViewPager whose first page lists the daily entries and whose second page
 * lists the trips.
 */
public class ScreenSlidePagerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen_slide_pager, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // The pages are children of this fragment, so they go when Read is left.
        pager.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager()));
        return view;
    }

    private static class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new ViewDailyPageFragment();
            }
            return new ViewTravelPageFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
