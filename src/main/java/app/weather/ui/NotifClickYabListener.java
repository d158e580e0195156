/*
 * Banner listener for NotifContentActivity; when no ads are available it asks the activity to show
 * an alternate ad, and it ignores load and close events.
 */
package app.weather.ui;

import com.app.weatherclock.NotifContentActivity;
import com.clickyab.ClickYabAdListener;

public class NotifClickYabListener implements ClickYabAdListener {
    public final NotifContentActivity activity;

    public NotifClickYabListener(NotifContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onNoAds(int i, String s) {
        activity.showAlternateAd();
    }

    @Override
    public void onClose() {

    }
}
