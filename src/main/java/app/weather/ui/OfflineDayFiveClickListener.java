/*
 * Click handler for the fifth-day tile on the offline screen. When SEND_SMS is granted, it plays
 * the cycle_banner animation on dayFiveLayout; otherwise it asks for the permission. The targets
 * array is shared with the creator and reaches OfflineAnimationListener through this object, which
 * it receives once the animation ends.
 */
package app.weather.ui;

import android.Manifest;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.R;

public class OfflineDayFiveClickListener implements View.OnClickListener {

    /**
     * Array shared with the creator; its contents are left to the end-of-animation handler.
     */
    public final Class[] targets;
    public final OfflineActivity activity;

    public OfflineDayFiveClickListener(OfflineActivity activity, Class[] targets) {

        this.activity = activity;
        this.targets = targets;

    }

    @Override
    public void onClick(View v) {

        int permissionCode = ContextCompat.checkSelfPermission(this.activity, Manifest.permission.SEND_SMS);

        // 0 is PackageManager.PERMISSION_GRANTED. Only with SEND_SMS granted does the animation
        // run; its end handler continues the flow.
        if (permissionCode == 0) {

        Animation myAnim = AnimationUtils.loadAnimation(this.activity, R.anim.cycle_banner);

        // A new listener is made per click and holds this object, giving it access to activity and
        // targets.
        myAnim.setAnimationListener(new OfflineAnimationListener(this));

        activity.dayFiveLayout.startAnimation(myAnim);

        }else{

            // Without the grant, the tap only triggers this request and no animation plays.
            activity.requestSmsPermission();

        }

    }
}
