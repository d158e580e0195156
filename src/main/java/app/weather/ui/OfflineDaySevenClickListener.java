/*
 * Seventh-day tile handler on the offline screen. Without SEND_SMS granted, a tap only requests
 * the permission. With it, the enter_from_right animation plays on daySevenLayout, and its end is
 * handled by SplashNavListener, which receives this object and through it the activity and the
 * shared targets array.
 */
package app.weather.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.R;

public class OfflineDaySevenClickListener implements View.OnClickListener {
    public final OfflineActivity activity;
    /**
     * Shared with the creator and reached by the animation listener through this object.
     */
    public final Class<?>[] targets;

    public OfflineDaySevenClickListener(OfflineActivity activity, Class<?>[] targets) {
        this.activity = activity;
        this.targets = targets;
    }

    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            activity.requestSmsPermission();
        } else {
            Animation anim2 = AnimationUtils.loadAnimation(activity, R.anim.enter_from_right);
            anim2.setAnimationListener(new SplashNavListener(this));
            activity.daySevenLayout.startAnimation(anim2);
        }
    }
}
