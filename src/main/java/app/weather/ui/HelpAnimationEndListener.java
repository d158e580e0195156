/*
 * When the help screen's animation ends, closes the help activity; if no cities are saved yet, it
 * first opens the city picker. The activity is read through the ActionButtonListener that owns
 * this listener.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.app.weatherclock.NatCityActivity;

/**
 * Opens the city selection or closes the help after the animation
 */

public class HelpAnimationEndListener implements Animation.AnimationListener
{
    public final ActionButtonListener owner;

    public HelpAnimationEndListener(ActionButtonListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // With no saved cities, the picker is started before finish, so it is already on its way
        // when the help activity closes.
        if (!owner.activity.preferences.hasCities(owner.activity)) {
            Intent i = new Intent(owner.activity, NatCityActivity.class);
            owner.activity.startActivityForResult(i, 0);
            owner.activity.finish();
        } else {
            owner.activity.finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
