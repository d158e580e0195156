/*
 * Tears down a displayed ad by disposing the activity's current ad, closing the activity, then
 * passing zero to overridePendingTransition so that no transition animation is requested.
 */
package ad.bridge;

import ir.talriza.client.AdadActivity;

public class DismissAdRunnable implements Runnable {

    public final AdadActivity activity;

    public DismissAdRunnable(AdadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdadActivity.getDisplayedAd(activity).dispose();
        AdadActivity.closeActivity(activity);
        activity.overridePendingTransition(0, 0);
    }
}
