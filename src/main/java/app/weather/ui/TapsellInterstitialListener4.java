package app.weather.ui;

import com.app.weatherclock.Havashenas;

import ad.controller.g_2;

public class TapsellInterstitialListener4 implements g_2{
    public final FullScreenAdRunnable host;

    public TapsellInterstitialListener4(FullScreenAdRunnable host){
        this.host = host;
    }

    /**
     * Only b() has behaviour: it logs an analytics event when the interstitial opens. The other
     * callbacks and errors are ignored.
     */
    @Override
    public void b() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Opened", "");
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void onError(String s) {

    }
}
