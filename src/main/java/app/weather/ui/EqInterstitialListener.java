/*
 * Interstitial ad callbacks for EqActivity. Opening and closing are each reported as an
 * Advertisement event through Havashenas, with the close event sent before the activity ends. The
 * error and reward callbacks take no action.
 */
package app.weather.ui;

import com.app.weatherclock.EqActivity;
import com.app.weatherclock.Havashenas;

import ad.controller.AdEventListener;

public class EqInterstitialListener implements AdEventListener {
    public final EqActivity activity;
    public EqInterstitialListener(EqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdOpened() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Opened", "");
    }

    @Override
    public void onError(String s) {
    }

    /**
     * Only closing the ad finishes EqActivity. A reward or an error leaves the activity open.
     */
    @Override
    public void onAdClosed() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Closed", "");
        activity.finish();
    }

    @Override
    public void onRewarded() {
    }
}
