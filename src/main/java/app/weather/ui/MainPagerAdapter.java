package app.weather.ui;

import androidx.fragment.app.Fragment;

public class MainPagerAdapter extends c.l.a.v {
    public MainPagerAdapter(c.l.a.l_2 fm) {
        super(fm);
    }

    @Override
    public int a() {
        return 2;
    }

    /**
     * Positions 0 and 1 map to the two fragments, matching a() returning 2. Any other position
     * gives null.
     */
    @Override
    public Fragment c(final int position) {
        switch (position){
            case 0:
                return new CitiesFragment();
            case 1:
                return new EqListFragment();
        }
        return null;
    }

    @Override
    public CharSequence a(final int position) {
        return null;
    }
}
