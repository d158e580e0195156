/*
 * Loads and shows one AdMob interstitial at a time on the main thread. load replaces any previous
 * ad with a new one for the given unit and attaches a listener built from this controller and the
 * load callback. show later displays the ad if loading has finished. The listener field holds the
 * display-event sink passed in by the manager.
 */
package app.waterfall.network.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ad.controller.TapsellLogger;
import app.tapsell.ads.AdEventListener;

public class InterstitialController {

    public InterstitialAd interstitialAd;
    public AdEventListener listener;

    public InterstitialController(AdEventListener listener) {
        this.listener = listener;
    }

    public static AdEventListener getListener(InterstitialController controller) {
        return controller.listener;
    }

    public void load(Context context, String adUnitId, AdLoadCallback callback) {
        TapsellLogger.logDebugTagged(false, "AdMobInterstitial", "requestRewardedVideoAd");
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);

        // Posting defers loading to a later main-thread turn, so when load runs on the main thread
        // the ad listener below is attached before loadAd starts.
        new Handler(Looper.getMainLooper()).post(this::loadAdRequest);
        this.interstitialAd.setAdListener(new AdMobInterstitialListener(this, callback));
    }

    private void loadAdRequest() {
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }

    public void show() {
        TapsellLogger.logDebugTagged(false, "AdMobInterstitial", "show");
        new Handler(Looper.getMainLooper()).post(this::showLoadedAd);
    }

    private void showLoadedAd() {
        // Showing before loading finishes only logs; no callback tells the caller.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            TapsellLogger.logErrorTagged("AdMobInterstitial", "The interstitial wasn't loaded yet.");
        }
    }

}
