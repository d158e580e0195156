/*
 * Completes a native ad request for the market screen. The activity creates it with the holder and
 * zone id it requested, and the SDK then calls one of its two methods.
 */
package app.weather.ui;

import android.widget.LinearLayout;

import com.app.weatherclock.MarketActivity;

import ad.controller.NativeBannerHolder;
import ad.controller.RequestCallback;
import ad.controller.AdSdk;

/**
 * The market's Tapsell-Plus native request: a ready ad is shown in its holder, a failure falls
 * back to the alternate ad.
 */
public class MarketNativeAdBinder implements RequestCallback {
    public final MarketActivity activity;
    public final NativeBannerHolder adHolder;
    public final String zoneId;
    public final LinearLayout adLayout;

    public MarketNativeAdBinder(MarketActivity activity, NativeBannerHolder adHolder, String zoneId, LinearLayout adLayout) {
        this.activity = activity;
        this.adHolder = adHolder;
        this.zoneId = zoneId;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdReady() {
        // The activity serves as context, together with the holder and zone id stored at
        // construction.
        AdSdk.showNativeBanner(activity, adHolder, zoneId);
    }

    @Override
    public void error(String message) {
        // The error message text is discarded; every failure leads to the same fallback.
        activity.showAlternateAd();
    }
}
