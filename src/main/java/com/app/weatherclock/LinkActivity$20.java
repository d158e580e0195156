package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.LinkTapsellBinder;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The link screen's Tapsell native-ad request callback, under the name LinkTapsellBinder reads its
 * fields by.
 */
public class LinkActivity$20 implements AdRequestCallback {
    public final LinkActivity outer;
    public final TapsellNativeBannerViewManager nativeBannerViewManager;
    public final String tapsell_zone_id;
    public final LinearLayout adParent;

    public LinkActivity$20(LinkActivity outer, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this.outer = outer;
        this.nativeBannerViewManager = manager;
        this.tapsell_zone_id = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onFailed(String error) {
        // When the Tapsell native request fails, the remote-config fallback network is used
        // instead.
        outer.showAlternateAd();
    }

    @Override
    public void onResponse(String[] adIds) {
        // runOnUiThread runs the binder at once when already on the UI thread; otherwise it is
        // queued to the UI thread.
        outer.runOnUiThread(new LinkTapsellBinder(this, adIds));
    }
}
