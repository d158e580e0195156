/*
 * Hides the target view with an animation when clicked. The row's label, icon, tracker data and
 * index are handed on to the end-of-animation step through this object. The settings are read from
 * the shared AnimationSettings at click time, so changing enabled takes effect on the next click.
 * Each click loads a fresh animation from settings.context and attaches a new end listener to it.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.weatherclock.R;

/**
 * Starts an animation on the target view when clicked, if enabled in the settings.
 */
public class MessageRowClickListener implements View.OnClickListener {
    public final TextView label;
    public final View target;
    public final ActivityTracker data;
    public final ImageView icon;
    /**
     * The row's position, passed unchanged to AnimationEndListener together with the other fields.
     */
    public final int index;
    /**
     * Shared settings object: it supplies the enabled switch and the context used to load the
     * animation.
     */
    public final AnimationSettings settings;

    public MessageRowClickListener(AnimationSettings settings,
                                   TextView label,
                                   ImageView icon,
                                   ActivityTracker data,
                                   int index,
                                   View target) {
        this.settings = settings;
        this.label = label;
        this.icon = icon;
        this.data = data;
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // When settings.enabled is false, the click does nothing.
        if (settings.enabled) {
            Animation animation = AnimationUtils.loadAnimation(
                    settings.context,
                    R.anim.current_accuracy_hide_anmiation
            );
            new TemperatureConverter();
            // The end listener is given this object, so label, icon, data and index stay reachable
            // after the hide animation finishes.
            animation.setAnimationListener(new AnimationEndListener(this));
            // The animation runs on target, not on the clicked view.
            target.startAnimation(animation);
        }
    }
}
