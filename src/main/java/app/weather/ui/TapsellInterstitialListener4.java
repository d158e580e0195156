package app.weather.ui;

import com.app.weatherclock.Havashenas;

import ad.controller.AdEventListener;

public class TapsellInterstitialListener4 implements AdEventListener{
    public final FullScreenAdRunnable host;

    public TapsellInterstitialListener4(FullScreenAdRunnable host){
        this.host = host;
    }

    /**
     * Only onAdLoaded() has behaviour: it logs an analytics event when the interstitial opens. The other
     * callbacks and errors are ignored.
     */
    @Override
    public void onAdLoaded() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Opened", "");
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onError(String s) {

    }
}
