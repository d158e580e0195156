package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.AirAdBinder;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The air screen's Tapsell native-ad request callback, under the name AirAdBinder reads its
 * fields by.
 */
public class AirActivity$19 implements AdRequestCallback {
    public final AirActivity this$0;
    public final TapsellNativeBannerViewManager val$nativeBannerViewManager;
    public final String val$tapsell_zone_id;
    public final LinearLayout val$adParent;

    public AirActivity$19(AirActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this$0 = activity;
        val$nativeBannerViewManager = manager;
        val$tapsell_zone_id = zoneId;
        val$adParent = adParent;
    }

    @Override
    public void onResponse(String[] adIds) {
        // Binding is posted with runOnUiThread so the ad views are touched only on the main thread.
        this$0.runOnUiThread(new AirAdBinder(this, adIds));
    }

    @Override
    public void onFailed(String error) {
        // A failed request falls through to the fallback network the settings choose.
        this$0.showAlternateAd();
    }
}
