/*
 * Routes the satellite map screen's Tapsell native-ad result. A success posts
 * TapsellNativeAdBinder, with this object and the ad ids, to MapActivity's UI thread; a failure
 * calls MapActivity.showAlternateAd and ignores the error text. The fields hold the request's view
 * manager, zone id and parent layout for the binder.
 */
package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.TapsellNativeAdBinder;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The satellite map screen's Tapsell native-ad request callback; TapsellNativeAdBinder reads its fields.
 */
public class MapNativeAdCallback implements AdRequestCallback {
    public final MapActivity activity;
    public final TapsellNativeBannerViewManager nativeBannerViewManager;
    public final String tapsellZoneId;
    public final LinearLayout adParent;

    public MapNativeAdCallback(MapActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this.activity = activity;
        nativeBannerViewManager = manager;
        tapsellZoneId = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onResponse(String[] adIds) {
        // Binding is posted with runOnUiThread so the ad views are touched only on the main thread.
        activity.runOnUiThread(new TapsellNativeAdBinder(this, adIds));
    }

    @Override
    public void onFailed(String error) {
        // A failed request falls through to the fallback network the settings choose.
        activity.showAlternateAd();
    }
}
