/*
 * Pager adapter with two pages. Position 0 creates a CitiesFragment and position 1 an
 * EqListFragment, with each call building a new instance; any other position yields null, and no
 * page has a title.
 */
package app.weather.ui;

import androidx.fragment.app.Fragment;

public class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public MainPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(final int position) {
        switch (position){
            case 0:
                return new CitiesFragment();
            case 1:
                return new EqListFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return null;
    }
}
