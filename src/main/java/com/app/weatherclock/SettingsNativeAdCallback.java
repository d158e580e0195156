/*
 * Hands the settings screen's ad request to the UI thread: when Tapsell answers with ad ids,
 * onResponse posts a SettingsAdBinder, built from this callback and the ids, through the
 * activity's runOnUiThread. Binding therefore runs on the UI thread whichever thread the SDK
 * answers on. A failed request does nothing here.
 */
package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.SettingsAdBinder;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The settings screen's Tapsell native-ad request; SettingsAdBinder reads its fields by these names.
 */
public class SettingsNativeAdCallback implements AdRequestCallback {
    public final SettingsActivity this$0;
    public final TapsellNativeBannerViewManager val$nativeBannerViewManager;
    public final String val$tapsell_zone_id;
    public final LinearLayout val$adParent;

    public SettingsNativeAdCallback(SettingsActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this$0 = activity;
        val$nativeBannerViewManager = manager;
        val$tapsell_zone_id = zoneId;
        val$adParent = adParent;
    }

    @Override
    public void onFailed(String message) {
    }

    @Override
    public void onResponse(String[] adIds) {
        // The binder gets this callback itself and reaches the manager, zone id and parent through
        // it.
        this$0.runOnUiThread(new SettingsAdBinder(this, adIds));
    }
}
