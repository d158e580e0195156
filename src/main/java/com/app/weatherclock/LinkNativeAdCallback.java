/*
 * Receives the outcome of the link screen's Tapsell native-ad request and routes it. Ad ids go
 * with this object to LinkTapsellBinder, while a failure leads to LinkActivity.showAlternateAd and
 * the error text is not used. The fields are set once in the constructor and read by the binder,
 * so they describe the same request this callback was passed to.
 */
package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.LinkTapsellBinder;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The link screen's Tapsell native-ad request callback; LinkTapsellBinder reads its fields.
 */
public class LinkNativeAdCallback implements AdRequestCallback {
    public final LinkActivity activity;
    public final TapsellNativeBannerViewManager nativeBannerViewManager;
    public final String tapsellZoneId;
    public final LinearLayout adParent;

    public LinkNativeAdCallback(LinkActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this.activity = activity;
        this.nativeBannerViewManager = manager;
        this.tapsellZoneId = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onFailed(String error) {
        // When the Tapsell native request fails, the remote-config fallback network is used
        // instead.
        activity.showAlternateAd();
    }

    @Override
    public void onResponse(String[] adIds) {
        // runOnUiThread runs the binder at once when already on the UI thread; otherwise it is
        // queued to the UI thread.
        activity.runOnUiThread(new LinkTapsellBinder(this, adIds));
    }
}
