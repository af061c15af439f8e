/*
 * Pager adapter backed by a caller-supplied fragment list. The item and count come straight from
 * that list, and each title comes from the tab1 to tab3 strings by position.
 */
package garsaro.smokeaware;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;
    private List<Fragment> fragments;

    /**
     * The list reference is stored as given, so changes the caller makes to it show up in getItem
     * and getCount.
     */
    public TabPagerAdapter(MainActivity activity, FragmentManager fm, List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment object on every call for a position; an out-of-range position
        // throws IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = activity.getResources().getString(R.string.tab1);
                break;
            case 1:
                title = activity.getResources().getString(R.string.tab2);
                break;
            case 2:
                title = activity.getResources().getString(R.string.tab3);
                break;
            // Positions past 2 fall back to the first tab's title.
            default:
                title = activity.getResources().getString(R.string.tab1);
        }
        return title;
    }
}
