/*
 * Handles a tap on an item row's toggle. It acts only while the adapter's refreshPending flag is
 * set: it clears the flag, shows the loaded icon, and runs the cycle_banner animation on the
 * target view, with FileActionAnimListener handling the animation's end.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.app.weatherclock.R;

public class ToggleClickListener implements View.OnClickListener {

    /**
     * This array is shared with the row that created the listener, so a change to its element is
     * seen by both.
     */
    public final boolean[] toggled;
    public final String label;

    public final View target;

    public final String key;
    public final ImageView icon;
    public final ItemsAdapter controller;

    public ToggleClickListener(ItemsAdapter controller, ImageView icon, String key, boolean[] toggled, String label, View target) {

        this.controller = controller;
        this.icon = icon;
        this.key = key;

        this.toggled = toggled;
        this.label = label;

        this.target = target;

    }

    @Override
    public void onClick(View v) {

        // Clearing the flag before the animation turns this into a one-shot action: later taps, on
        // this row or others of the same adapter, do nothing until something sets refreshPending
        // to true again.
        if(this.controller.refreshPending){

            this.controller.refreshPending = false;

            Animation myAnim = AnimationUtils.loadAnimation(this.controller.context, R.anim.cycle_banner);

            // The icon changes right away and does not wait for the animation to finish.
            icon.setImageResource(R.drawable.ic_loaded);

            myAnim.setAnimationListener(new FileActionAnimListener(this));

            target.startAnimation(myAnim);

        }

    }

}
