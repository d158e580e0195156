/*
 * Click listener for a city list row that acts only when the adapter's needsRefresh flag is set.
 * It then clears the flag, swaps the icon to a sync image and plays a rotation on the stored view.
 * A CityNavigateAnimListener built on this listener reacts to the animation.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.weatherclock.R;

public class ToggleViewClickListener implements View.OnClickListener {

    public final CityListAdapter owner;
    public final TextView textView;
    public final View view;
    public final ImageView imageView;

    public ToggleViewClickListener(CityListAdapter owner, ImageView imageView, TextView textView, View view) {
        this.owner = owner;
        this.imageView = imageView;
        this.textView = textView;
        this.view = view;
    }

    @Override
    public void onClick(View view) {

        if (owner.needsRefresh) {

            // Clearing the flag before the animation starts makes the action one-shot: later taps
            // do nothing until needsRefresh is set again.
            owner.needsRefresh = false;

            Animation animation = AnimationUtils.loadAnimation(owner.context, R.anim.rotate_convert);
            imageView.setImageResource(R.drawable.ic_sync_white_24dp);
            animation.setAnimationListener(new CityNavigateAnimListener(this));
            // this.view is the view passed to the constructor, not the clicked view, which the
            // parameter shadows.
            this.view.startAnimation(animation);
        }
    }
}
