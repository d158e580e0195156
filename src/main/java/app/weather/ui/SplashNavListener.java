/*
 * Once the animation ends, routes the user from the offline screen. With no saved phone number it
 * shows the account dialog. With a phone but a purchase state other than 1 it shows the purchase
 * dialog. Otherwise it opens ProvinceActivity in select mode 3.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.ProvinceActivity;

public class SplashNavListener implements Animation.AnimationListener {
    public final OfflineDaySevenClickListener holder;

    public SplashNavListener(OfflineDaySevenClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Class<?>[] targets = holder.targets;
        // Writes into the holder's shared targets array, so the holder sees ProvinceActivity in
        // slot 0 afterward.
        targets[0] = ProvinceActivity.class;
        if (!holder.activity.configStore.getPhone(holder.activity).equals("")) {
            if (holder.activity.configStore.getPurchaseState(holder.activity) == 1) {
                try {
                    holder.activity.configStore.setSelectMode(holder.activity, 3);
                    Intent locationIntent = new Intent(holder.activity, targets[0]);
                    locationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    holder.activity.startActivityForResult(locationIntent, 0);
                    // phoneNumber is set from the joined day code and number only after the start
                    // request returns without throwing.
                    holder.activity.phoneNumber = holder.activity.dayCodeSix + holder.activity.dayNumberSix;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.activity.showPurchaseDialog();
            }
        } else {
            holder.activity.showAccountDialog();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
