/*
 * Routes the main screen's Tapsell native-ad result: ad ids are bound by NativeAdBinder on
 * MainActivity's UI thread, and a failure asks MainActivity for its alternate ad. The constructor
 * copies its four arguments into the public final fields the binder reads.
 */
package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.NativeAdBinder;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The main screen's Tapsell native-ad request; NativeAdBinder reads its fields by these names.
 */
public class MainNativeAdCallback implements AdRequestCallback {
    public final MainActivity this$0;
    public final TapsellNativeBannerViewManager val$nativeBannerViewManager;
    public final String val$tapsell_zone_id;
    public final LinearLayout val$adParent;

    public MainNativeAdCallback(MainActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this$0 = activity;
        val$nativeBannerViewManager = manager;
        val$tapsell_zone_id = zoneId;
        val$adParent = adParent;
    }

    @Override
    public void onFailed(String message) {
        // The failure message is not examined; every failure takes the alternate ad.
        this$0.showAlternateAd();
    }

    @Override
    public void onResponse(String[] adIds) {
        // Binding goes through runOnUiThread so the views change only on the main thread.
        this$0.runOnUiThread(new NativeAdBinder(this, adIds));
    }
}
