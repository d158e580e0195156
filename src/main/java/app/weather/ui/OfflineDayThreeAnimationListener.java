/*
 * Runs after the third-day tile's rotate animation and decides where the tap leads. It points the
 * shared classes array at ProvinceActivity, then checks configStore for a phone and then for a
 * purchase state. Only when both are in order does it open the province list for result 0. Because
 * the listener holds the click listener rather than the activity, each field is read through
 * parent at the moment the animation ends.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.app.weatherclock.ProvinceActivity;

/**
 * Animation listener that opens the province list once a phone number is set.
 *
 */
public class OfflineDayThreeAnimationListener implements Animation.AnimationListener {

    public final OfflineDayThreeClickListener parent;

    public OfflineDayThreeAnimationListener(OfflineDayThreeClickListener nav) {
        parent = nav;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Overwrites the shared target class every time the animation ends.
        parent.classes[0] = ProvinceActivity.class;
        // An empty phone number opens the account dialog, and a purchase status other than 1 opens
        // the purchase dialog. getPhoneNumber must not return null.
        if (!parent.activity.configStore.getPhone(parent.activity).equals("")) {
            if (parent.activity.configStore.getPurchaseState(parent.activity) == 1) {
                try {
                    // Mode 3 is stored before the province list is started.
                    parent.activity.configStore.setSelectMode(parent.activity, 3);
                    Intent myIntent = new Intent(parent.activity, parent.classes[0]);
                    // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing ProvinceActivity
                    // in the task instead of stacking another copy.
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    parent.activity.startActivityForResult(myIntent, 0);
                    // phoneNumber is set after the start call, from dayCodeTwo followed by
                    // dayNumberTwo.
                    parent.activity.phoneNumber = parent.activity.dayCodeTwo + parent.activity.dayNumberTwo;
                } catch (Exception e) {
                    // Any exception while storing the mode or starting the activity is printed.
                    // phoneNumber is then left as it was, since its assignment comes later.
                    e.printStackTrace();
                }
            } else {
                parent.activity.showPurchaseDialog();
            }
        } else {
            parent.activity.showAccountDialog();
        }
    }

    /**
     * Repeat and start are ignored; only the end of the animation drives navigation.
     */
    @Override
    public void onAnimationRepeat(Animation animation) { }

    @Override
    public void onAnimationStart(Animation animation) { }

}
