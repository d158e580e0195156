/*
 * Click listener that advances the activity's day counter by one on each tap and shows the new
 * value with a fade-in. The counter is never allowed past secondOfMinute.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.R;
import com.app.weatherclock.TimeMachineActivity;

public class TimeMachineCounterClickListener implements View.OnClickListener {

    public final TimeMachineActivity activity;

    public TimeMachineCounterClickListener(TimeMachineActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.day++;
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        if (activity.day <= activity.secondOfMinute) {

            activity.footerText.startAnimation(anim);
            activity.footerText.setText(String.valueOf(activity.day));
        } else {

            // Past the limit the counter is pulled back and the text is left as it was. With
            // secondOfMinute 7 and day 7, a tap makes day 8, resets it to 7 and only replays the
            // fade.
            activity.day = activity.secondOfMinute;
            activity.footerText.startAnimation(anim);
        }
    }
}
