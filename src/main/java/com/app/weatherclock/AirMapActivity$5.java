package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.TapsellAdBindTask;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The air map screen's Tapsell native-ad request callback, under the name TapsellAdBindTask reads its
 * fields by.
 */
public class AirMapActivity$5 implements AdRequestCallback {
    public final AirMapActivity this$0;
    public final TapsellNativeBannerViewManager val$nativeBannerViewManager;
    public final String val$tapsell_zone_id;
    public final LinearLayout val$adParent;

    public AirMapActivity$5(AirMapActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this$0 = activity;
        val$nativeBannerViewManager = manager;
        val$tapsell_zone_id = zoneId;
        val$adParent = adParent;
    }

    @Override
    public void onResponse(String[] adIds) {
        // Binding is posted with runOnUiThread so the ad views are touched only on the main thread.
        this$0.runOnUiThread(new TapsellAdBindTask(this, adIds));
    }

    @Override
    public void onFailed(String error) {
        // A failed request falls through to the fallback network the settings choose.
        this$0.showAlternateAd();
    }
}
