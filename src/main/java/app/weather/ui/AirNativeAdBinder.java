/*
 * Captures the activity, native banner holder and zone id when the request is made, so the later
 * callback can show the ad without looking them up again. onAdReady passes holder and zoneId to
 * AdSdk.showNativeBanner on the same activity, and error ignores its message and calls
 * showAlternateAd.
 */
package app.weather.ui;

import android.widget.LinearLayout;

import com.app.weatherclock.AirActivity;

import ad.controller.AdSdk;
import ad.controller.NativeBannerHolder;
import ad.controller.RequestCallback;

/**
 * Listener of the air screen's Tapsell Plus native banner request: a ready ad is shown in its
 * holder, an error shows the fallback ad.
 */
public class AirNativeAdBinder implements RequestCallback {
    public final AirActivity activity;
    public final NativeBannerHolder holder;
    public final String zoneId;
    public final LinearLayout adParent;

    public AirNativeAdBinder(AirActivity activity, NativeBannerHolder holder, String zoneId, LinearLayout adParent) {
        this.activity = activity;
        this.holder = holder;
        this.zoneId = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onAdReady() {
        AdSdk.showNativeBanner(activity, holder, zoneId);
    }

    @Override
    public void error(String message) {
        activity.showAlternateAd();
    }
}
