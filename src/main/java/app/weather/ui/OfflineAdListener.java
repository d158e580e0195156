/*
 * ClickYab listener for the offline screen. When no ad is returned, whatever the code and message,
 * it asks the activity to show its fallback ad. Close and load-finished events do nothing.
 */
package app.weather.ui;

import com.app.weatherclock.OfflineActivity;
import com.clickyab.ClickYabAdListener;

public class OfflineAdListener implements ClickYabAdListener {
    public final OfflineActivity activity;

    public OfflineAdListener(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoAds(int code, String message) {
        this.activity.showFallbackAd();
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onLoadFinished() {
    }
}
