/*
 * Turns purchase-flow events, keyed by msg.what, into MarketActivity UI changes: showing or hiding
 * the loading view, showing result alerts, and starting a purchase. Codes 1 to 6 are handled and
 * any other code is ignored. An exception from any case is printed rather than allowed to
 * propagate.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

import com.app.weatherclock.MarketActivity;

public class MarketActivityHandler extends Handler {

    public final MarketActivity activity;

    public MarketActivityHandler(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        try {

            switch (msg.what) {

                case 1:
                    activity.showLoading();
                    break;

                // On a successful purchase, loading is hidden so the alert can show. It is then
                // shown again while marketPanel is cleared and the user's email is submitted with
                // mKey.
                case 2:
                    activity.hideLoading();
                    activity.showAlert("خرید شما با موفقیت انجام شد. در صورت بروز هرگونه مشکلی فقط از طریق بخش تماس باما در نرم افزار، مشکل خود را با ما مطرح کنید. در کنار شما هستیم و سریعا رسیدگی خواهیم کرد. رسید این خرید به ایمیلتان ارسال شده است.");
                    activity.showLoading();
                    activity.marketPanel.clear();
                    new WeatherFetcher().submitUserEmail(activity, activity.mKey);
                    break;

                case 3:
                    activity.hideLoading();
                    break;

                // Code 4 reports a failed purchase. Code 5 reports that an earlier incomplete
                // purchase has now been completed.
                case 4:
                    activity.hideLoading();
                    activity.showAlert("خطا در عملیات خرید! لطفا نرم افزار را ببندید و دوباره وارد بخش فروشگاه شوید و خرید خود را بررسی نمایید. در صورت بروز مشکل از طریق فرم تماس با ما یا از طریق ایمیل با ما در ارتباط باشید");
                    break;

                case 5:
                    activity.hideLoading();
                    activity.showAlert("کاربر گرامی، آخرین خرید شما ناقص انجام شده بود که هم اکنون با موفقیت تکمیل شد. از خرید شما ممنونیم.");
                    break;

                case 6:
                    // Stores the current prefs value as lastText before the purchase flow starts.
                    // The flow is launched for lastLabel with request code 13201 and
                    // connectListener.
                    activity.lastText = String.valueOf(activity.prefs.getValue(activity));
                    activity.mService.launchPurchaseFlow(activity, activity.lastLabel,
                            13201, activity.connectListener, "");
                    break;

                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
