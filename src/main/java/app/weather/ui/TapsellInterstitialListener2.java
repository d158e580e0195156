package app.weather.ui;

import com.app.weatherclock.Havashenas;

import ad.controller.AdEventListener;

public class TapsellInterstitialListener2 implements AdEventListener {

    public final MainExitDialogClickListener owner;

    public TapsellInterstitialListener2(MainExitDialogClickListener owner) {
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
    public void onError(String message) {
    }
}
