/*
 * Click handler that plays loading_anim1 on the time machine screen's loading layout. The
 * TimeMachineStartAnimationListener it attaches receives this listener, so any follow-up work runs
 * from the animation callbacks, not here.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.R;
import com.app.weatherclock.TimeMachineActivity;

public class LoadingClickListener implements View.OnClickListener {
    public final TimeMachineActivity activity;

    public LoadingClickListener(TimeMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.loading_anim1);
        animation.setAnimationListener(new TimeMachineStartAnimationListener(this));
        activity.loadingLayout.startAnimation(animation);
    }
}
