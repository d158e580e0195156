/*
 * Handles a click on the about screen by loading the grow_out animation from resources and playing
 * it on the activity's aboutView. Whatever should happen once the animation runs is left to an
 * AboutAnimationListener, which is given this listener as its owner.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.AboutActivity;
import com.app.weatherclock.R;

public class AboutAnimatedClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutAnimatedClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        Animation animationGrowOut = AnimationUtils.loadAnimation(activity, R.anim.grow_out);
        animationGrowOut.setAnimationListener(new AboutAnimationListener(this));
        activity.aboutView.startAnimation(animationGrowOut);
    }
}
