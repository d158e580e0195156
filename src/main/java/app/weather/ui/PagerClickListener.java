/*
 * Click handler that moves the help ViewPager forward by one page. It holds the activity, but
 * onClick only uses the pager.
 */
package app.weather.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.weatherclock.HelpActivity;

/**
 * A tap on the help pager moves one page forward.
 */
public class PagerClickListener implements View.OnClickListener {
    public final HelpActivity activity;
    public final ViewPager pager;

    public PagerClickListener(HelpActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        // On the last page the new index is past the end; setCurrentItem clamps it, so the tap
        // leaves the page unchanged.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }
}
