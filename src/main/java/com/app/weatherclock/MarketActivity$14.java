package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.MarketAdBinder;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The market screen's Tapsell native-ad request callback, under the name MarketAdBinder reads its
 * fields by.
 */
public class MarketActivity$14 implements AdRequestCallback {
    public final MarketActivity this$0;
    public final TapsellNativeBannerViewManager val$nativeBannerViewManager;
    public final String val$tapsell_zone_id;
    public final LinearLayout val$adParent;

    public MarketActivity$14(MarketActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this$0 = activity;
        val$nativeBannerViewManager = manager;
        val$tapsell_zone_id = zoneId;
        val$adParent = adParent;
    }

    @Override
    public void onResponse(String[] adsInfo) {
        // The result arrives on the SDK's callback thread, so view binding is posted to the UI
        // thread.
        this$0.runOnUiThread(new MarketAdBinder(this, adsInfo));
    }

    @Override
    public void onFailed(String error) {
        this$0.showAlternateAd();
    }
}
