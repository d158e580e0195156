/*
 * Carries what ad binding needs from the request to the response: the activity, the view manager
 * built for adParent, and the zone id. A response posts a TapsellAdBindTask built from this
 * callback and the returned ad ids; a failure calls showAlternateAd instead. All fields are final
 * and set once in the constructor.
 */
package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.TapsellAdBindTask;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The air map screen's Tapsell native-ad request callback; TapsellAdBindTask reads its fields.
 */
public class AirMapNativeAdCallback implements AdRequestCallback {
    public final AirMapActivity activity;
    /**
     * Built for adParent before the request is sent, and read by TapsellAdBindTask once ad ids
     * arrive.
     */
    public final TapsellNativeBannerViewManager nativeBannerViewManager;
    public final String tapsellZoneId;
    public final LinearLayout adParent;

    public AirMapNativeAdCallback(AirMapActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this.activity = activity;
        nativeBannerViewManager = manager;
        tapsellZoneId = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onResponse(String[] adIds) {
        // Binding is posted with runOnUiThread so the ad views are touched only on the main thread.
        activity.runOnUiThread(new TapsellAdBindTask(this, adIds));
    }

    @Override
    public void onFailed(String error) {
        // A failed request falls through to the fallback network the settings choose.
        activity.showAlternateAd();
    }
}
