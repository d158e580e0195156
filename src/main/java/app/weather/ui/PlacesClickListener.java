/*
 * Click listener that plays a panel animation on PlacesActivity's add-city layout;
 * PlacesTransitionListener opens the city picker when that animation ends.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.PlacesActivity;
import com.app.weatherclock.R;

public class PlacesClickListener implements View.OnClickListener {
    public final PlacesActivity activity;

    public PlacesClickListener(PlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.panel_anim_700_dur);
        // The listener is attached before the animation starts so its end callback is not missed.
        anim.setAnimationListener(new PlacesTransitionListener(this));
        activity.addCityLayout.startAnimation(anim);
    }
}
