/*
 * Billing setup callback for MarketActivity. After logging, a failed setup shows the user an error
 * message and stops. A successful one asks the billing service to query the inventory, which
 * reports through the activity's errorListener. Exceptions are printed and swallowed.
 */
package app.weather.ui;

import android.util.Log;

import app.weather.ui.billing.BillingHelper;
import app.weather.ui.billing.BillingResult;

import com.app.weatherclock.MarketActivity;

public class SetupListener implements BillingHelper.BillingSetupListener {
    public final MarketActivity activity;
    public SetupListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        try {
            Log.d("WeatherClock", "Setup finished.");

            if (!result.isSuccess()) {
                // Oh noes, there was a problem.
                activity.showMessage("خطا: بعد از برسی اتصال خود به اینترنت، لطفا مطمئن شوید که آخربن نسخه برنامه کافه بازار نصب بوده و همچنین با نام کاربری خود در آن وارد شده اید. در غیر این صورت امکان استفاده از فروشگاه را نخواهید داشت. بعد از نصب برنامه کافه بازار، لطفا برنامه هواشناس را پاک کرده و دوباره نصب کنید.");
                return;
            }

            // The inventory query needs a finished, successful setup, hence the early return
            // above.
            activity.mService.queryInventory(activity.errorListener);
        }
        catch (Exception ignored){
            ignored.printStackTrace();
        }
    }
}
