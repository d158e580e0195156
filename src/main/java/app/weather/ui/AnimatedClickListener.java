/*
 * Click handler for OfflineActivity that gates navigation on the SEND_SMS permission. Without the
 * permission it starts the activity's permission request; with it, a fast fade plays on
 * daySixLayout and NavigateAnimationListener picks the next screen when the fade ends.
 */
package app.weather.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.R;

public class AnimatedClickListener implements View.OnClickListener {
    public final OfflineActivity activity;
    /**
     * Shared with NavigateAnimationListener, which overwrites slot 0, so an empty array makes that
     * listener throw.
     */
    public final Class[] targetClasses;
    public AnimatedClickListener(OfflineActivity activity, Class[] targetClasses) {
        this.activity = activity;
        this.targetClasses = targetClasses;
    }

    @Override
    public void onClick(View arg0) {
        // Check permissions
        if(androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            // Do not have permissions, request them now
            activity.requestSmsPermission();
        }
        else {

            // Play animation
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.alpha_fast_anim);
            anim.setAnimationListener(new NavigateAnimationListener(this));
            activity.daySixLayout.startAnimation(anim);
        }
    }
}
