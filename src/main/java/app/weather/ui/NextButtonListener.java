/*
 * Click listener for HelpActivity that moves the ViewPager straight to page index 9, whatever page
 * is current.
 */
package app.weather.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.weatherclock.HelpActivity;

public class NextButtonListener implements View.OnClickListener {
    public final HelpActivity activity;
    public final ViewPager pager;

    public NextButtonListener(HelpActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onClick(View arg0) {
        pager.setCurrentItem(9);
    }
}
