package app.weather.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.R;

/**
 * Click listener that checks the SMS permission and animates the view.
 *
 */
public class OfflineAnimatedClickListener implements View.OnClickListener {

    public final OfflineActivity activity;
    public final Class[] targets;

    public OfflineAnimatedClickListener(OfflineActivity parent, Class[] classes) {
        activity = parent;
        targets = classes;
    }

    @Override
    public void onClick(View v) {
        // If the SEND_SMS check result is not PERMISSION_GRANTED, nothing animates and
        // requestSmsPermission is called. Otherwise dayTwoLayout is animated with
        // OfflineDayTwoAnimationListener attached.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            activity.requestSmsPermission();
        } else {
            Animation clickAnimation = AnimationUtils.loadAnimation(activity, R.anim.click_fade_out);
            clickAnimation.setAnimationListener(new OfflineDayTwoAnimationListener(this));
            activity.dayTwoLayout.startAnimation(clickAnimation);
        }
    }

}
