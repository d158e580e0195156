/*
 * Tracks the interstitial shown from the main screen's exit dialog. Opening and closing are
 * logged, and closing also finishes the dialog owner's activity.
 */
package app.weather.ui;

import com.app.weatherclock.Havashenas;

import ad.controller.AdEventListener;

public class MainExitInterstitialListener implements AdEventListener {

    public final MainExitDialogClickListener owner;

    public MainExitInterstitialListener(MainExitDialogClickListener owner) {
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
    public void onError(String message) {
    }
}
