// Stand-in: support FragmentPagerAdapter under its shrunk name; extends android.support.v4.app.FragmentPagerAdapter.
package android.support.v4.app;

public abstract class as extends FragmentPagerAdapter {
    public as(ah fm) {
        super(fm.fragmentManager());
    }

    /** getItem */
    public abstract Fragment a(int position);

    /** getCount */
    public abstract int b();

    /** getPageTitle */
    public CharSequence c(int position) {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return c(position);
    }
}
