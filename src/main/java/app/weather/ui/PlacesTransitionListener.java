/*
 * When the add-city animation ends, sets select mode 0 on the activity's settings and starts
 * NatCityActivity for a result with request code 0.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.app.weatherclock.NatCityActivity;

public class PlacesTransitionListener implements Animation.AnimationListener {
    public final PlacesClickListener clickListener;

    public PlacesTransitionListener(PlacesClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // Select mode is written before the launch, so it is already stored when NatCityActivity
        // starts.
        clickListener.activity.settings.setSelectMode(clickListener.activity, 0);
        Intent intent = new Intent(clickListener.activity, NatCityActivity.class);
        clickListener.activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }
}
