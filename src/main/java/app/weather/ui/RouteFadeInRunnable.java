/*
 * Adds a half-second decelerating fade-in to the activity's shared animation set, then makes the
 * steps list and main layer visible using that set.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.app.weatherclock.RouteActivity;

/**
 * Simple fade-in animation for route steps list
 */

public class RouteFadeInRunnable implements Runnable
{

    public final RouteActivity activity;

    public RouteFadeInRunnable(RouteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(500);
        // The fade goes into the activity's existing set rather than a new one, so each run adds
        // another fade to the same set.
        activity.animationSet.addAnimation(fadeIn);
        activity.stepsList.setAnimation(activity.animationSet);
        activity.main_layer.setAnimation(activity.animationSet);
        activity.stepsList.setVisibility(View.VISIBLE);
        activity.main_layer.setVisibility(View.VISIBLE);
    }
}
