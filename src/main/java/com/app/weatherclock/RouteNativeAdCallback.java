/*
 * Routes the route screen's Tapsell native-ad result. Ad ids go with this object to
 * NativeAdShowTask, which RouteActivity runs on its UI thread, and a failure calls
 * RouteActivity.showAlternateAd. The fields keep the request's view manager, zone id and parent
 * layout for NativeAdShowTask to read.
 */
package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.NativeAdShowTask;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The route screen's Tapsell native-ad request callback; NativeAdShowTask reads its fields.
 */
public class RouteNativeAdCallback implements AdRequestCallback {
    public final RouteActivity activity;
    public final TapsellNativeBannerViewManager nativeBannerViewManager;
    public final String tapsellZoneId;
    public final LinearLayout adParent;

    public RouteNativeAdCallback(RouteActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this.activity = activity;
        this.nativeBannerViewManager = manager;
        this.tapsellZoneId = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onResponse(final String[] adIds) {
        // The result arrives on the SDK's callback thread, so binding is posted to the UI thread.
        activity.runOnUiThread(new NativeAdShowTask(this, adIds));
    }

    @Override
    public void onFailed(String errorMessage) {
        // The error message is not used; every failure takes the alternate ad.
        activity.showAlternateAd();
    }
}
