/*
 * Lowers TimeMachineActivity's year by one on each click and shows it with the carousel animation,
 * never letting it fall below cloudIndex.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.R;
import com.app.weatherclock.TimeMachineActivity;

/**
 * Steps the year back, floored at the lower bound.
 */
public class HumidityClickListener implements View.OnClickListener {
    public final TimeMachineActivity timeMachine;

    public HumidityClickListener(TimeMachineActivity activity) {
        this.timeMachine = activity;
    }

    @Override
    public void onClick(View v) {
        timeMachine.year = timeMachine.year - 1;
        Animation dropDownAnim = AnimationUtils.loadAnimation(timeMachine, R.anim.carouselanimation);
        // With cloudIndex 10 and year 11, a click gives 10, which passes and is shown. A further
        // click gives 9, so the else branch resets year to 10 and replays the animation without
        // changing the text.
        if (timeMachine.year >= timeMachine.cloudIndex) {
            timeMachine.titleText.startAnimation(dropDownAnim);
            timeMachine.titleText.setText(String.valueOf(timeMachine.year));
        } else {
            timeMachine.year = timeMachine.cloudIndex;
            timeMachine.titleText.startAnimation(dropDownAnim);
        }
    }
}
