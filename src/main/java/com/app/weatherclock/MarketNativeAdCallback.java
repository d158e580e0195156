/*
 * Routes the market screen's Tapsell native-ad result. The returned ad info goes with this object
 * to MarketAdBinder on MarketActivity's UI thread, and a failure calls
 * MarketActivity.showAlternateAd. The binder reads the four public final fields, which are fixed
 * when the request is made.
 */
package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.MarketAdBinder;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The market screen's Tapsell native-ad request callback; MarketAdBinder reads its fields.
 */
public class MarketNativeAdCallback implements AdRequestCallback {
    public final MarketActivity activity;
    public final TapsellNativeBannerViewManager nativeBannerViewManager;
    public final String tapsellZoneId;
    public final LinearLayout adParent;

    public MarketNativeAdCallback(MarketActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this.activity = activity;
        nativeBannerViewManager = manager;
        tapsellZoneId = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onResponse(String[] adsInfo) {
        // The result arrives on the SDK's callback thread, so view binding is posted to the UI
        // thread.
        activity.runOnUiThread(new MarketAdBinder(this, adsInfo));
    }

    @Override
    public void onFailed(String error) {
        // The error string is not examined; every failure takes the same path.
        activity.showAlternateAd();
    }
}
