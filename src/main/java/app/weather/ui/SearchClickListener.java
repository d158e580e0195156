/*
 * Starts the fade-out of the GPS layout when clicked, and GpsAnimationListener receives this
 * listener so it can finish the change once the animation ends.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.NatCityActivity;
import com.app.weatherclock.R;

public class SearchClickListener implements View.OnClickListener {
    public final NatCityActivity activity;

    public SearchClickListener(NatCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Animation animFadeOut = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
        animFadeOut.setAnimationListener(new GpsAnimationListener(this));
        activity.gpsLayout.startAnimation(animFadeOut);
    }
}
