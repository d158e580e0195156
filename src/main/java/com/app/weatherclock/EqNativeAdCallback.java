/*
 * Receives the outcome of the earthquake screen's Tapsell native-ad request. A success hands this
 * object and the ad ids to AdBindingRunnable, and a failure calls EqActivity.showFallbackAd. The
 * manager, zone id and parent layout are fixed at construction and read by the binder, so they
 * must be the ones the request was made with.
 */
package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.AdBindingRunnable;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The earthquake screen's Tapsell native-ad request callback; AdBindingRunnable reads its fields.
 */
public class EqNativeAdCallback implements AdRequestCallback {
    /**
     * This activity supplies both the UI thread for binding and the fallback on failure.
     */
    public final EqActivity activity;
    public final TapsellNativeBannerViewManager nativeBannerViewManager;
    public final String tapsellZoneId;
    public final LinearLayout adParent;

    public EqNativeAdCallback(EqActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this.activity = activity;
        this.nativeBannerViewManager = manager;
        this.tapsellZoneId = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onResponse(String[] adIds) {
        // Binding is posted with runOnUiThread so the ad views are touched only on the main thread.
        activity.runOnUiThread(new AdBindingRunnable(this, adIds));
    }

    @Override
    public void onFailed(String error) {
        // A failed request falls through to the fallback network the settings choose.
        activity.showFallbackAd();
    }
}
