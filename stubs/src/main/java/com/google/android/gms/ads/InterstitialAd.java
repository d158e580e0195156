// Stand-in for Google AdMob (com.google.android.gms.ads): a full-screen ad, which shows nothing here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The listener is read when the posted result runs, so it may be set after loadAd. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored and nothing is fetched; loaded follows AdRequest.fills for the unit
     * id, where AdMob asks the network.
     */
    public void loadAd(AdRequest request) {
        AdRequest.post(() -> {
            loaded = AdRequest.fills(adUnitId);
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A loaded ad is shown once: it reports opened, then closed. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdListener listener = adListener;
        if (listener != null) {
            AdRequest.post(listener::onAdOpened);
            AdRequest.post(listener::onAdClosed);
        }
    }
}
