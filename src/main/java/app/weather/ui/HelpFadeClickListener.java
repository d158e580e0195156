/*
 * On a tap, plays the opacity animation on the help activity's skip layout. What happens as the
 * animation runs is left to a HelpRegisterAnimListener built from this listener.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.HelpActivity;

/**
 * Plays the fade animation on the skip layout
 */

public class HelpFadeClickListener implements View.OnClickListener
{
    public final HelpActivity activity;

    public HelpFadeClickListener(HelpActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Animation opacity_animation = AnimationUtils.loadAnimation(activity, com.app.weatherclock.R.anim.opacity_animation);
        opacity_animation.setAnimationListener(new HelpRegisterAnimListener(this));
        activity.skipLayout.startAnimation(opacity_animation);
    }
}
