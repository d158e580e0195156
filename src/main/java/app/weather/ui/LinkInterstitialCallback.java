/*
 * Receives interstitial ad events for the link screen. Opening and closing are reported as
 * analytics events through Havashenas, while rewards and errors do nothing. Closing the ad also
 * finishes the LinkActivity.
 */
package app.weather.ui;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.LinkActivity;

import ad.controller.AdEventListener;

public class LinkInterstitialCallback implements AdEventListener {
    public final LinkActivity activity;

    public LinkInterstitialCallback(LinkActivity linkActivity) {
        this.activity = linkActivity;
    }

    @Override
    public void onAdOpened() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Opened", "");
    }

    @Override
    public void onRewarded() {
    }

    @Override
    public void onError(String s) {
    }

    @Override
    public void onAdClosed() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Closed", "");
        activity.finish();
    }
}
