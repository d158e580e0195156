/*
 * Routes the message screen's Tapsell native-ad result. The ad list and this object go to
 * NativeBannerBinder on NotifContentActivity's UI thread, and any failure calls showAlternateAd.
 * The constructor stores the view manager, zone id and parent layout the request used, and the
 * binder then reads them from the public final fields.
 */
package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.NativeBannerBinder;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The message screen's Tapsell native-ad request callback; NativeBannerBinder reads its fields.
 */
public class NativeBannerAdCallback implements AdRequestCallback {
    public final NotifContentActivity activity;
    public final TapsellNativeBannerViewManager nativeBannerViewManager;
    public final String tapsellZoneId;
    public final LinearLayout adParent;

    public NativeBannerAdCallback(NotifContentActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this.activity = activity;
        this.nativeBannerViewManager = manager;
        this.tapsellZoneId = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onResponse(final String[] adsList) {
        // runOnUiThread runs the binder at once if already on the UI thread, and otherwise queues
        // it there.
        activity.runOnUiThread(new NativeBannerBinder(this, adsList));
    }

    @Override
    public void onFailed(String s) {
        // Falls back to the ad chosen by alternatead5. If that setting is 5, a failed
        // Tapsell request starts another Tapsell request.
        activity.showAlternateAd();
    }
}
