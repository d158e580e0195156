/*
 * On a click in WeekActivity, plays the rotate2 animation on settingsButton, hides that button,
 * and sets the activity's firstLaunch to true.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.R;
import com.app.weatherclock.WeekActivity;

public class RefreshClickListener implements View.OnClickListener {

    public final WeekActivity activity;

    public RefreshClickListener(WeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.rotate2);
        activity.settingsButton.startAnimation(anim);
        activity.settingsButton.setVisibility(View.INVISIBLE);
        // firstLaunch is only set here; any reload it leads to happens in the activity's own code.
        activity.firstLaunch = true;

    }

}
