/*
 * Forwards the AdMob SDK's interstitial callbacks. Each callback is logged under the
 * "AdMobInterstitial" tag. Load success and failure go to the AdLoadCallback, open and close go to
 * the listener that InterstitialController.getListener() returns, and leaving the application is
 * only logged.
 */
package app.waterfall.network.admob;

import com.google.android.gms.ads.AdListener;

import ad.controller.TapsellLogger;

/**
 * Bridges AdMob interstitial events. Load results go to the load callback, and open and close go
 * to the controller's show listener.
 */
public class AdMobInterstitialListener extends AdListener {

    public final InterstitialController controller;
    /**
     * Receives only load results; display events go through controller instead.
     */
    public final AdLoadCallback callback;

    public AdMobInterstitialListener(InterstitialController controller, AdLoadCallback callback) {
        this.controller = controller;
        // The same listener instance serves both paths, so one object reports a whole
        // load-and-show cycle.
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        TapsellLogger.logDebugTagged(false, "AdMobInterstitial", "onInterstitialClosed");
        // The key is null. AdMobManager routes the event by its current placement.
        InterstitialController.getListener(controller).onAdClosed(null);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        TapsellLogger.logErrorTagged("AdMobInterstitial", "onInterstitialFailedToLoad " + errorCode);
        // The message is the bare code, so error 3 becomes "3", while the rewarded path sends
        // "FailedToLoad 3".
        callback.onAdFailed(errorCode + "");
    }

    @Override
    public void onAdLeftApplication() {
        // Only logged; no callback is told that the user left the application.
        TapsellLogger.logDebugTagged(false, "AdMobInterstitial", "onInterstitialLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        TapsellLogger.logDebugTagged(false, "AdMobInterstitial", "onInterstitialLoaded");
        // Each successful load yields a new, valid response.
        callback.onAdLoaded(new AdResponse());
    }

    @Override
    public void onAdOpened() {
        TapsellLogger.logDebugTagged(false, "AdMobInterstitial", "onInterstitialOpened");
        // As in onAdClosed(), the null key leaves routing to the receiver.
        InterstitialController.getListener(controller).onAdOpened(null);
    }
}
