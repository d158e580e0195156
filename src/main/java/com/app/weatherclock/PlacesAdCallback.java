/*
 * Routes the places screen's Tapsell native-ad result. Responses go with this object to
 * TapsellResponseRunnable on PlacesActivity's UI thread, and a failure calls showAlternateAd while
 * ignoring whatever string onFailed receives. The four public final fields carry the request's
 * state to the runnable.
 */
package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.TapsellResponseRunnable;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The places screen's Tapsell native-ad request callback; TapsellResponseRunnable reads its fields.
 */
public class PlacesAdCallback implements AdRequestCallback {
    public final PlacesActivity activity;
    public final TapsellNativeBannerViewManager nativeBannerViewManager;
    public final String tapsellZoneId;
    public final LinearLayout adParent;

    public PlacesAdCallback(PlacesActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this.activity = activity;
        this.nativeBannerViewManager = manager;
        this.tapsellZoneId = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onResponse(String[] responses) {
        activity.runOnUiThread(new TapsellResponseRunnable(this, responses));
    }

    @Override
    public void onFailed(String zoneId) {
        // A failed request falls back to the ad chosen by "alternatead7".
        activity.showAlternateAd();
    }
}
