/*
 * Handles clicks on the help screen's action button by animating the activity's actionLayout.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.HelpActivity;

/**
 * Plays the fade animation on the action button, then leaves the help
 */
public class ActionButtonListener implements View.OnClickListener
{
    public final HelpActivity activity;

    public ActionButtonListener(HelpActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // A fresh Animation is loaded on each click, so every click gets its own listener.
        Animation opacity_animation = AnimationUtils.loadAnimation(activity, com.app.weatherclock.R.anim.opacity_animation);
        opacity_animation.setAnimationListener(new HelpAnimationEndListener(this));
        // The animation runs on actionLayout, not on the clicked view, and
        // HelpAnimationEndListener reacts when it ends.
        activity.actionLayout.startAnimation(opacity_animation);
    }
}
