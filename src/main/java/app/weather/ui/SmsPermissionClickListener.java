/*
 * Guards a click on the offline screen behind the SEND_SMS permission. Without the permission it
 * only asks the activity to request it, and the user must click again after granting. With the
 * permission it fades out dayOneLayout and lets ProvinceAnimationListener continue from there;
 * targetClasses is kept so that listener can read it through this object.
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

public class SmsPermissionClickListener implements View.OnClickListener{
    public final OfflineActivity activity;
    public final Class[] targetClasses;

    public SmsPermissionClickListener(OfflineActivity activity,Class[] targetClasses){
        this.activity=activity;
        this.targetClasses=targetClasses;
    }
    @Override
    public void onClick(View v) {
        int checkPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS);
        if ( checkPermission!=PackageManager.PERMISSION_GRANTED ){
            activity.requestSmsPermission();
            return;

        }
        Animation animFadeOut = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
        animFadeOut.setAnimationListener(new ProvinceAnimationListener(this));
        activity.dayOneLayout.startAnimation(animFadeOut);
    }
}
