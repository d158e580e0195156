/*
 * Moves the time machine screen one step back in month on each click, replays the subtitle
 * animation and shows the new month value.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.R;
import com.app.weatherclock.TimeMachineActivity;

/**
 * Animates the subtitle and steps {@link TimeMachineActivity#monthName} on click.
 */
public class TimeMachineStepListener implements View.OnClickListener {
    public final TimeMachineActivity activity;

    public TimeMachineStepListener(TimeMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(
                activity,
                R.anim.current_weather_in_time_machine_animation
        );
        // The animation starts before the text changes, so it runs over the switch to the new
        // month.
        activity.subtitleText.startAnimation(animation);
        // monthName is replaced by whatever getPreviousMonth returns for its current value, so
        // each click steps once from the last result.
        activity.monthName = activity.getPreviousMonth(activity.monthName);
        activity.subtitleText.setText(String.valueOf(activity.monthName));
    }
}
