/*
 * Click handler that moves the activity's monthName on with getNextMonth and shows it in the
 * subtitle with the upward slide animation.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.R;
import com.app.weatherclock.TimeMachineActivity;

/**
 * Replaces the subtitle value with the next one and animates it when tapped.
 */
public class TemperatureClickListener implements View.OnClickListener {
    public final TimeMachineActivity activity;

    public TemperatureClickListener(TimeMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.vertical_translate_up);
        activity.subtitleText.startAnimation(anim);
        // monthName is kept on the activity, so each tap steps on from the value shown last rather
        // than from a fixed starting month.
        activity.monthName = activity.getNextMonth(activity.monthName);
        activity.subtitleText.setText(String.valueOf(activity.monthName));
    }
}
