package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.EqMapTapsellBannerBinder;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The earthquake map screen's Tapsell native-ad request callback, under the name EqMapTapsellBannerBinder reads its
 * fields by.
 */
public class EqMapActivity$5 implements AdRequestCallback {
    public final EqMapActivity outer;
    public final TapsellNativeBannerViewManager nativeBannerViewManager;
    public final String tapsell_zone_id;
    public final LinearLayout adParent;

    public EqMapActivity$5(EqMapActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        outer = activity;
        nativeBannerViewManager = manager;
        tapsell_zone_id = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onResponse(String[] adIds) {
        // Binding is posted with runOnUiThread so the ad views are touched only on the main thread.
        outer.runOnUiThread(new EqMapTapsellBannerBinder(this, adIds));
    }

    @Override
    public void onFailed(String error) {
        // A failed request falls through to the fallback network the settings choose.
        outer.showAlternateAd();
    }
}
