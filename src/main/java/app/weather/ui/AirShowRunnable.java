/*
 * Runs against AirActivity's views. It makes the bottom container, city spinner, cities layout and
 * home button layout visible, then attaches the activity's shared animation set to the home button
 * layout and the bottom container. When the stored animation mode is 0, the home button layout
 * instead gets a freshly loaded rotation.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.AirActivity;
import com.app.weatherclock.R;

/**
 * Reveals the AirActivity views and starts their animations.
 */
public class AirShowRunnable implements Runnable {
    public final AirActivity airActivity;

    public AirShowRunnable(AirActivity activity) {
        this.airActivity = activity;
    }

    @Override
    public void run() {
        airActivity.bottomContainer.setVisibility(View.VISIBLE);
        airActivity.citySpinner.setVisibility(View.VISIBLE);
        airActivity.citiesLayout.setVisibility(View.VISIBLE);
        airActivity.homeButtonLayout.setVisibility(View.VISIBLE);
        airActivity.homeButtonLayout.setAnimation(airActivity.animationSet);
        airActivity.bottomContainer.setAnimation(airActivity.animationSet);
        // setAnimation keeps one animation per view. In mode 0 the rotation therefore replaces the
        // animation set attached just above on the home button layout.
        if (airActivity.settings.getAnimationMode(airActivity) == 0 && airActivity.homeButtonLayout != null) {
            airActivity.rotateAnimation = AnimationUtils.loadAnimation(
                    airActivity.getApplicationContext(), R.anim.rotate_anime);
            airActivity.homeButtonLayout.setAnimation(airActivity.rotateAnimation);
        }
    }
}
