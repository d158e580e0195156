package app.weather.ui;

import com.app.weatherclock.Havashenas;

import ad.controller.g_2;

public class TapsellInterstitialListener2 implements g_2 {

    public final MainExitDialogClickListener owner;

    public TapsellInterstitialListener2(MainExitDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void b() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Opened", "");
    }

    @Override
    public void c() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Closed", "");
        owner.activity.finish();
    }

    @Override
    public void d() {
    }

    @Override
    public void onError(String message) {
    }
}
