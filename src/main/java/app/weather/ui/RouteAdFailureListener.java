/*
 * Adad AdListener for the route screen's footer banner, created by RouteAdadBannerRunnable.
 * Removal requests, messages and successful loads are ignored.
 */
package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

public class RouteAdFailureListener implements AdListener {
    public final RouteAdadBannerRunnable owner;
    public RouteAdFailureListener(RouteAdadBannerRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onRemoveAdsRequested() { }

    @Override
    public void onMessageReceive(JSONObject jsonObject) { }

    @Override
    public void onAdLoaded() { }

    /**
     * Only a failed load matters here: it falls back to the ad chosen by alternatead15.
     */
    @Override
    public void onAdFailedToLoad() {
        // The RouteActivity is reached through the owning runnable's activity field.
        owner.activity.showAlternateAd();
    }
}
