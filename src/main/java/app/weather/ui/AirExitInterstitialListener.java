/*
 * Event callbacks for the ad that AirInterstitialDialogClickListener shows. Opening and closing
 * each send one Havashenas event with an empty label, and only onAdClosed finishes the owner's
 * activity, after its event is sent. Because onError is empty, an ad that fails leaves the
 * activity open.
 */
package app.weather.ui;

import com.app.weatherclock.Havashenas;

import ad.controller.AdEventListener;

/**
 * Ad callbacks for the interstitial requested by AirInterstitialDialogClickListener. Closing logs
 * an event and finishes the owner's activity. Reward and error do nothing.
 */
public class AirExitInterstitialListener implements AdEventListener {
    public final AirInterstitialDialogClickListener owner;

    public AirExitInterstitialListener(AirInterstitialDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdOpened() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Opened", "");

    }

    @Override
    public void onAdClosed() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Closed", "");
        owner.activity.finish();

    }

    @Override
    public void onRewarded() {
    }

    @Override
    public void onError(String error) {
    }
}
