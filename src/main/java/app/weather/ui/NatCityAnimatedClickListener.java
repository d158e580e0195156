/*
 * On click, plays click_fade_out on the activity's animatedView rather than on the clicked view,
 * and hands what follows to a SearchAnimationListener built from this listener.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.NatCityActivity;
import com.app.weatherclock.R;

/**
 * Click listener that animates the view before continuing.
 *
 */
public class NatCityAnimatedClickListener implements View.OnClickListener {

    public final NatCityActivity activity;

    public NatCityAnimatedClickListener(NatCityActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        Animation clickAnimation = AnimationUtils.loadAnimation(activity, R.anim.click_fade_out);
        clickAnimation.setAnimationListener(new SearchAnimationListener(this));
        activity.animatedView.startAnimation(clickAnimation);
    }

}
