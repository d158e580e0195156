/*
 * Only onAdFailedToLoad acts, by calling showAlternateAd on the activity of the NativeAdRunnable
 * host. Successful loads, messages and remove-ads requests are ignored.
 */
package app.weather.ui;

import org.json.JSONObject;

import ir.talriza.client.AdListener;

/**
 * Listener of the week screen's Adad banner: a failed load shows the alternate ad.
 */
public class WeekBannerAdListener implements AdListener {
    public final NativeAdRunnable host;

    public WeekBannerAdListener(NativeAdRunnable host) {
        this.host = host;
    }

    @Override
    public void onAdFailedToLoad() {
        host.activity.showAlternateAd();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onMessageReceive(JSONObject json) {
    }

    @Override
    public void onRemoveAdsRequested() {
    }
}
