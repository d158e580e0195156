package app.weather.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.app.weatherclock.ProvinceActivity;

public class ProvinceAnimationListener implements Animation.AnimationListener {
    public final SmsPermissionClickListener owner;

    public ProvinceAnimationListener(SmsPermissionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Written into the owner's one-element array, so later reads of targetClasses[0] see
        // ProvinceActivity.
        owner.targetClasses[0] = ProvinceActivity.class;

        // An empty account id shows the account dialog instead of opening the activity.
        if (!owner.activity.configStore.getAccountId(owner.activity).equals("")) {

            // Only purchase state 1 opens the activity; any other value shows the purchase dialog.
            if (owner.activity.configStore.getPurchaseState(owner.activity) == 1) {
                try {
                    owner.activity.configStore.setOpenMode(owner.activity, 3);
                    Intent activitySwitcher = new Intent(owner.activity, owner.targetClasses[0]);
                    activitySwitcher.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    owner.activity.startActivityForResult(activitySwitcher, 0);
                    // Set only if starting the activity did not throw.
                    owner.activity.phoneNumber = owner.activity.dayCodeZero + owner.activity.dayCodeSeven;

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                owner.activity.showPurchaseDialog();
            }
        } else {
            owner.activity.showAccountDialog();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
