/*
 * Touch listener that passes every event on the page to the gesture detector that HelpActivity
 * returns for this activity. The detector's result is returned, so it decides whether the touch is
 * consumed.
 */
package app.weather.ui;

import android.view.MotionEvent;
import android.view.View;

import com.app.weatherclock.HelpActivity;

/**
 * Delegates page touch events to the gesture detector.
 */
public class HelpTouchListener implements View.OnTouchListener {
    public final HelpActivity activity;

    public HelpTouchListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return HelpActivity.getGestureDetector(activity).onTouchEvent(event);
    }
}
