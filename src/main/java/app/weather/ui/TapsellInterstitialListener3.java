package app.weather.ui;

import com.app.weatherclock.Havashenas;

import ad.controller.AdEventListener;

/**
 * Ad callbacks for the interstitial requested by AirInterstitialDialogClickListener. A click logs
 * an event and finishes the owner's activity. Close and error do nothing.
 */
public class TapsellInterstitialListener3 implements AdEventListener {
    public final AirInterstitialDialogClickListener owner;

    public TapsellInterstitialListener3(AirInterstitialDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Opened", "");

    }

    @Override
    public void onAdClicked() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Closed", "");
        owner.activity.finish();

    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onError(String error) {
    }
}
