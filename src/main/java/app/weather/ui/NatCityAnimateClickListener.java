/*
 * Click handler that plays the click_fade_out animation on NatCityActivity's location icon. The
 * location check in GpsCheckAnimationListener runs only when the animation ends, so the tap's work
 * waits for the animation to finish.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.NatCityActivity;
import com.app.weatherclock.R;

public class NatCityAnimateClickListener implements View.OnClickListener{
    public final NatCityActivity activity;

    public NatCityAnimateClickListener(NatCityActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Animation animation =
                AnimationUtils.loadAnimation(activity, R.anim.click_fade_out);
        animation.setAnimationListener(new GpsCheckAnimationListener(this));
        activity.locationIcon.startAnimation(animation);
    }
}
