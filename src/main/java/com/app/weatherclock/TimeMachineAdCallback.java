/*
 * Receives the result of the time machine screen's Tapsell native-ad request. A response hands the
 * ad ids, together with this callback, to a TapsellBannerStyler run on the activity's UI thread. A
 * failure calls the activity's showAlternativeAd instead.
 */
package com.app.weatherclock;

import android.widget.LinearLayout;

import app.weather.ui.TapsellBannerStyler;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * The time machine's Tapsell native-ad request callback; TapsellBannerStyler reads its fields.
 */
public class TimeMachineAdCallback implements AdRequestCallback {
    public final TimeMachineActivity activity;
    public final TapsellNativeBannerViewManager nativeBannerViewManager;
    public final String tapsellZoneId;
    public final LinearLayout adParent;

    public TimeMachineAdCallback(TimeMachineActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
        this.activity = activity;
        this.nativeBannerViewManager = manager;
        this.tapsellZoneId = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onResponse(final String[] ads) {
        // runOnUiThread keeps the view work on the main thread; the styler reaches the manager,
        // zone and parent through this callback.
        activity.runOnUiThread(new TapsellBannerStyler(this, ads));
    }

    @Override
    public void onFailed(String message) {
        // If alternatead9 is 5, this failure path requests the same Tapsell zone again. It keeps
        // repeating for as long as requests fail.
        activity.showAlternativeAd();
    }
}
