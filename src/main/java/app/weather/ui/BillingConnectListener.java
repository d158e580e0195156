/*
 * Handles the outcome of a BillingHelper purchase for MarketActivity. A null purchase or a failed
 * result shows an error message and sends a "Market_Error" event. A successful result must also
 * pass activity.dismissDialog before it counts. A counted purchase is submitted through adLoader
 * with the stored phone and email, may reload city index 0, sets unlock preferences for three
 * known product ids and sends "Market_purchased".
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MarketActivity;

import app.weather.ui.billing.BillingHelper;
import app.weather.ui.billing.BillingResult;
import app.weather.ui.billing.Dismissible;

/**
 * Item purchase billing event listener.
 *
 */
public class BillingConnectListener implements BillingHelper.OnPurchaseFinishedListener {

    /**
     * Activity that supplies prefs, adLoader, lastText, the footer view and the message and dialog
     * helpers used below.
     */
    public final MarketActivity activity;

    public BillingConnectListener(MarketActivity body) {
        activity = body;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Dismissible purchase) {
        if (purchase != null) {
            if (result.isFailure()) {
                activity.showMessage("خطا: خرید با مشکل مواجه شد");
                // setFlag(false) runs on this branch and on the verification-failure branch; the
                // null-purchase branch does not call it.
                activity.setFlag(false);
                Havashenas.getInstance().sendEvent("Market_Error", String.valueOf(purchase.getProductId()), "");
            } else {
                // The boolean from dismissDialog decides the path: false leads to the authenticity
                // error and no submission or unlock.
                if (activity.dismissDialog(purchase)) {
                    try {
                        String phnumber = activity.prefs.getPhone(activity);
                        String email = activity.prefs.getEmail(activity);
                        // orderid holds the product id, not a separate order number, and it is
                        // also the label of the success event.
                        String orderid = purchase.getProductId();
                        String pstate = String.valueOf(purchase.getPurchaseState());
                        String icode = String.valueOf(purchase.getItemCode());
                        String payload = String.valueOf(purchase.getPayload());
                        // The activity's lastText (the chosen city key) is sent only for products whose prefix is "sms";
                        // all other products send an empty code.
                        String adcode = activity.getPrefix(purchase.getProductId()).equals("sms") ? activity.lastText : "";
                        // The submission comes before the local unlocks, so if it throws, the
                        // catch below skips the unlocks and the success event.
                        activity.adLoader.submitPurchase(activity, phnumber, email, orderid, pstate, icode, payload, adcode, "", "");
                        // City index 0 is reloaded only when adLoader reports ready right after
                        // the submission.
                        if (activity.adLoader.isReady(activity.getApplicationContext())) {
                            new WeatherFetcher().loadCityIndex(activity, 0);
                        }
                        // Ids are compared exactly, and each of the three ids sets one preference
                        // to 1. Any other product id unlocks nothing locally.
                        if (purchase.getProductId().equals("sysshare")) {
                            activity.prefs.setShareUnlocked(activity, 1);
                        }
                        if (purchase.getProductId().equals("syssmsoff")) {
                            activity.prefs.setSmsOffUnlocked(activity, 1);
                        }
                        if (purchase.getProductId().equals("sysad")) {
                            activity.prefs.setAdsRemoved(activity, 1);
                            // The footer is hidden right away, in addition to storing the flag.
                            activity.footer.setVisibility(View.GONE);
                        }
                        Havashenas.getInstance().sendEvent("Market_purchased", String.valueOf(orderid), "");
                    } catch (Exception postException) {
                        postException.printStackTrace();
                    }
                } else {
                    activity.showError("Error purchasing. Authenticity verification failed.");
                    activity.setFlag(false);
                }
            }
        } else {
            activity.showMessage("خطا: خرید با مشکل مواجه شد");
            try {
                // Only the event call is guarded here; the message above is shown before it.
                Havashenas.getInstance().sendEvent("Market_Error", "NULL Purchase", "");
            } catch (Exception eventException) {
                eventException.printStackTrace();
            }
        }
    }
}
