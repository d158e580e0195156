/*
 * Handles the result of a BillingHelper consume request for MarketActivity. On success it clears
 * the activity's marketPanel, submits the user email with activity.mKey through a new
 * WeatherFetcher, and logs the sku and token. On failure it shows an error and logs the same pair
 * under an error event.
 */
package app.weather.ui;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MarketActivity;

import app.weather.ui.billing.BillingHelper;
import app.weather.ui.billing.Dismissible;
import app.weather.ui.billing.BillingResult;

public class BillingResultListener implements BillingHelper.OnConsumeListener {

    public final MarketActivity activity;

    public BillingResultListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsume(Dismissible data, BillingResult result) {
        try {
            if (result.isSuccess()) {
                activity.marketPanel.clear();
                new WeatherFetcher().submitUserEmail(activity, activity.mKey);
                if (data != null) {
                    Havashenas.getInstance().sendEvent("Market_Consume", data.getSku() + " : " + data.getToken(), "");
                }
            } else {
                activity.showError("Error while consuming: " + result);
                if (data != null) {
                    Havashenas.getInstance().sendEvent("Market_Consume_Error", data.getSku() + " : " + data.getToken(), "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the try block, so the flag is reset to false after success, after failure
        // and after any caught exception.
        activity.setFlag(false);
    }

}
