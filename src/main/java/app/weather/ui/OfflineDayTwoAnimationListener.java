/*
 * Runs when the second-day tile's animation ends. It sets owner.targets[0] to ProvinceActivity,
 * then requires a stored e-mail and a purchase state of 1 before storing select mode 3 and opening
 * the province list for result 0 with CLEAR_TOP. An empty e-mail shows the account dialog and
 * returns early; any other purchase state shows the purchase dialog.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.ProvinceActivity;

public class OfflineDayTwoAnimationListener implements Animation.AnimationListener {
    public final OfflineAnimatedClickListener owner;

    public OfflineDayTwoAnimationListener(OfflineAnimatedClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.targets[0]= ProvinceActivity.class;
        // getEmail must not return null, because equals is called on its result.
        if ( owner.activity.configStore.getEmail(owner.activity).equals("")){
            owner.activity.showAccountDialog();
            return;
        }
        if ( owner.activity.configStore.getPurchaseState(owner.activity)==1 ) {
            try {
                owner.activity.configStore.setSelectMode(owner.activity,3);
                Intent intent = new Intent(owner.activity, owner.targets[0]);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                owner.activity.startActivityForResult(intent, 0);
                // Built from the first-day pair, dayCodeOne then dayNumberOne, after the start
                // call. If an exception is thrown earlier, phoneNumber stays unchanged.
                owner.activity.phoneNumber = owner.activity.dayCodeOne+ owner.activity.dayNumberOne;
            } catch (Exception e){
                e.printStackTrace();
            }

        } else {
            owner.activity.showPurchaseDialog();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
