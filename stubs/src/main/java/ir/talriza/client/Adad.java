// Stand-in for the Adad ad SDK (ir.talriza.client), an outside ad service that is not rebuilt.
package ir.talriza.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ir.talriza.client.reborn.AdadVideoAdListener;

/**
 * The app names no zone in its Adad calls, so every request gets "no ad" through the failure
 * callback, posted to the main looper, and there is never a loaded ad to show.
 */
public class Adad {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void enableBannerAds() {
        Log.d("Adad", "enableBannerAds (stand-in)");
    }

    public static void prepareInterstitialAd(InterstitialAdListener listener) {
        MAIN.post(listener::onAdFailedToLoad);
    }

    public static void showInterstitialAd(Context context) {
        Log.d("Adad", "showInterstitialAd: no ad loaded");
    }

    public static void prepareClosableVideoAd(Activity activity, AdadVideoAdListener listener) {
        MAIN.post(() -> listener.onAdadVideoAdError(0, "no ad"));
    }

    public static void showClosableVideoAd(Activity activity) {
        Log.d("Adad", "showClosableVideoAd: no ad loaded");
    }
}
