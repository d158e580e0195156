/*
 * Runs when the fade started by AnimatedClickListener ends and picks the next step. An empty
 * stored email shows the account dialog, and a purchase state other than 1 shows the purchase
 * dialog. Otherwise select mode 3 is saved and ProvinceActivity is started for a result with
 * request code 0.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.ProvinceActivity;

public class NavigateAnimationListener implements Animation.AnimationListener {
    public final AnimatedClickListener owner;
    public NavigateAnimationListener(AnimatedClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation arg0) { }

    @Override
    public void onAnimationRepeat(Animation arg0) { }

    @Override
    public void onAnimationEnd(Animation arg0) {

        // Go to next activity
        owner.targetClasses[0] = ProvinceActivity.class;
        // getEmail must return non-null here, or equals would throw.
        if(!owner.activity.configStore.getEmail(owner.activity).equals("")) {
            if(owner.activity.configStore.getPurchaseState(owner.activity) == 1) {
                try {
                    owner.activity.configStore.setSelectMode(owner.activity, 3);
                    Intent i = new Intent(owner.activity, owner.targetClasses[0]);
                    // If ProvinceActivity is already in the task, CLEAR_TOP closes the activities
                    // above it before delivering the intent.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    owner.activity.startActivityForResult(i, 0);

                    // Only reached when the start call did not throw.
                    owner.activity.phoneNumber = owner.activity.dayCodeFive + owner.activity.dayNumberFive ;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else owner.activity.showPurchaseDialog();
        }
        else owner.activity.showAccountDialog();
    }
}
