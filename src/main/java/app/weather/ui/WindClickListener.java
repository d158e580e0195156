/*
 * Raises TimeMachineActivity's year by one on each click and shows it with the carousel animation,
 * never letting it pass hourOfDay.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.R;
import com.app.weatherclock.TimeMachineActivity;

/**
 * Steps the year forward, capped at the upper bound.
 */
public class WindClickListener implements View.OnClickListener {
    public final TimeMachineActivity timeMachine;

    public WindClickListener(TimeMachineActivity activity) {
        this.timeMachine = activity;
    }

    @Override
    public void onClick(View v) {
        timeMachine.year = timeMachine.year + 1;
        Animation dropDownAnim = AnimationUtils.loadAnimation(timeMachine, R.anim.carouselanimation);
        // With hourOfDay 10 and year 9, a click gives 10, which is shown. Another click gives 11,
        // so year resets to 10 and the animation replays with the text unchanged.
        if (timeMachine.year <= timeMachine.hourOfDay) {
            timeMachine.titleText.startAnimation(dropDownAnim);
            timeMachine.titleText.setText(String.valueOf(timeMachine.year));
        } else {
            timeMachine.year = timeMachine.hourOfDay;
            timeMachine.titleText.startAnimation(dropDownAnim);
        }
    }
}
