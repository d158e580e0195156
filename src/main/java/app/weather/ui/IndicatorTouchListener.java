/*
 * Moves the help pager one page when the page indicator gets a swipe or tap. A left swipe or
 * single tap goes forward, and a right swipe or double tap goes back.
 */
package app.weather.ui;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.app.weatherclock.HelpActivity;

/**
 * Extends {@link HelpActivity.PageSwipeListener} to move the help pager one page back or forward.
 */
public class IndicatorTouchListener extends HelpActivity.PageSwipeListener {
    public final HelpActivity activity;
    public final ViewPager pager;

    public IndicatorTouchListener(HelpActivity activity, Context context, ViewPager pager) {
        // activity.super(context) calls the constructor of the inner class PageSwipeListener with
        // the activity as its enclosing instance, and it has to be the first statement.
        activity.super(context);
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onSwipeLeft() {
        // ViewPager clamps an index outside its range, so on the last page this move does nothing.
        // Any exception is printed and the pager stays where it was.
        try {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSwipeRight() {
        try {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDoubleTapAction() {
        try {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSingleTapAction() {
        try {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
