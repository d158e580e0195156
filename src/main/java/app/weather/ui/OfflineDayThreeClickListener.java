/*
 * Tap handler for the third-day tile on the offline screen. With SEND_SMS granted, it rotates
 * dayThreeLayout and leaves navigation to OfflineDayThreeAnimationListener, which writes into the
 * shared classes array held here. Otherwise it only calls requestSmsPermission.
 */
package app.weather.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.R;

public class OfflineDayThreeClickListener implements View.OnClickListener {

    public final OfflineActivity activity;
    public final Class[] classes;

    public OfflineDayThreeClickListener(OfflineActivity activity, Class[] classes) {
        this.activity = activity;
        this.classes = classes;
    }

    @Override
    public void onClick(View v) {

        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            activity.requestSmsPermission();
        } else {

            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.rotate);
            // A new listener per tap keeps a reference to this object, so activity and classes are
            // read when the animation ends.
            anim.setAnimationListener(new OfflineDayThreeAnimationListener(this));
            activity.dayThreeLayout.startAnimation(anim);
        }

    }
}
