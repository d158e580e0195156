// Stand-in for the Magnet ad SDK (com.magnetadservices.sdk): an interstitial, which takes no listener.
package com.magnetadservices.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MagnetInterstitialAd {
    private boolean ready;

    public static MagnetInterstitialAd create(Context context) {
        return new MagnetInterstitialAd();
    }

    /** A named zone gets a placeholder ad, ready once the posted load has run. */
    public void load(String zoneId) {
        if (zoneId != null && !zoneId.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> ready = true);
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show() {
        Log.d("Magnet", ready ? "show: placeholder ad opened and closed" : "show: no ad");
        ready = false;
    }
}
