/*
 * Receives the outcome of the earthquake map screen's Tapsell native-ad request. On success it
 * hands itself and the ad ids to EqMapTapsellBannerBinder; on failure it asks EqMapActivity for
 * its alternate ad. The four public final fields are set once in the constructor and are the only
 * state the binder reads.
 */
package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.EqMapTapsellBannerBinder;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The earthquake map screen's Tapsell native-ad request callback; EqMapTapsellBannerBinder reads its
 * fields.
 */
public class EqMapNativeAdCallback implements AdRequestCallback {
    /**
     * This activity's UI thread runs the binder, and its showAlternateAd handles every failure.
     */
    public final EqMapActivity activity;
    public final TapsellNativeBannerViewManager nativeBannerViewManager;
    public final String tapsellZoneId;
    public final LinearLayout adParent;

    public EqMapNativeAdCallback(EqMapActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this.activity = activity;
        nativeBannerViewManager = manager;
        tapsellZoneId = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onResponse(String[] adIds) {
        // Binding is posted with runOnUiThread so the ad views are touched only on the main thread.
        activity.runOnUiThread(new EqMapTapsellBannerBinder(this, adIds));
    }

    @Override
    public void onFailed(String error) {
        // A failed request falls through to the fallback network the settings choose.
        activity.showAlternateAd();
    }
}
