/*
 * Click handler that lowers the activity's day counter by one and plays an upward slide animation
 * on the footer.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.R;
import com.app.weatherclock.TimeMachineActivity;

/**
 * Handles decrement of the day number on tap.
 */
public class DateClickListener implements View.OnClickListener {
    public final TimeMachineActivity activity;

    public DateClickListener(TimeMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.day--;
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.vertical_translate_up);
        // activity.minuteOfHour is the floor. For example, with day 5 and a floor of 5, a tap
        // gives 4, which is reset to 5; the animation still plays but the footer text does not
        // change.
        if (activity.day >= activity.minuteOfHour) {
            activity.footerText.startAnimation(anim);
            activity.footerText.setText(String.valueOf(activity.day));
        } else {
            activity.day = activity.minuteOfHour;
            activity.footerText.startAnimation(anim);
        }
    }
}
