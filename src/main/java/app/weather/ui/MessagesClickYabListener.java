/*
 * Gives the messages screen its fallback: when the ad network reports no ads, the activity's
 * showAlternateAd runs. The error code and text, load-finished and close are ignored.
 */
package app.weather.ui;

import com.app.weatherclock.MessagesActivity;
import com.clickyab.ClickYabAdListener;

public class MessagesClickYabListener implements ClickYabAdListener {
    public final MessagesActivity activity;

    public MessagesClickYabListener(MessagesActivity messagesActivity) {
        activity = messagesActivity;
    }

    @Override
    public void onNoAds(int error, String message) {
        activity.showAlternateAd();
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onClose() {

    }
}
