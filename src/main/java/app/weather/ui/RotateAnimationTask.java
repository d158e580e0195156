/*
 * Spins the activity's logoView around its own center through a long, slowing rotation that holds
 * its final angle when it finishes.
 */
package app.weather.ui;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import com.app.weatherclock.ReshapeActivity;

public class RotateAnimationTask implements Runnable {
    public final ReshapeActivity activity;

    public RotateAnimationTask(ReshapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The pivot is 0.5 of the view's own width and height, which is its center; 20000 degrees
        // is about 55.6 full turns.
        RotateAnimation spin = new RotateAnimation(0, 20000,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        spin.setInterpolator(new DecelerateInterpolator());

        // Each setInterpolator call replaces the previous one, so only the DecelerateInterpolator
        // on the next line takes effect.
        spin.setInterpolator(new AccelerateDecelerateInterpolator());
        spin.setInterpolator(new DecelerateInterpolator());
        // 300000 ms is five minutes; fillAfter keeps the logo at its end angle instead of snapping
        // back to zero.
        spin.setDuration(300000);
        spin.setFillAfter(true);
        activity.logoView.startAnimation(spin);
    }
}
