/*
 * Listener for the interstitial started by a FullScreenAdRunnable; it only logs and never changes
 * screens.
 */
package app.weather.ui;

import com.app.weatherclock.Havashenas;

import ad.controller.AdEventListener;

public class MainFullScreenInterstitialListener implements AdEventListener{
    public final FullScreenAdRunnable host;

    public MainFullScreenInterstitialListener(FullScreenAdRunnable host){
        this.host = host;
    }

    /**
     * Only onAdOpened() has behaviour: it logs an analytics event when the interstitial opens. The other
     * callbacks and errors are ignored.
     */
    @Override
    public void onAdOpened() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Opened", "");
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onRewarded() {

    }

    @Override
    public void onError(String s) {

    }
}
