/*
 * An Adad banner listener that acts only on a failed load, calling showAlternateAd on the activity
 * held by its PlacesBannerSetup owner. The loaded, remove-ads and message callbacks are empty.
 */
package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

/**
 * The places screen's Adad banner listener: a failed load falls back to the ad chosen by
 * alternatead7.
 */
public class AdListenerAdapter implements AdListener {
    public final PlacesBannerSetup owner;

    public AdListenerAdapter(PlacesBannerSetup owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad() {
        owner.activity.showAlternateAd();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onRemoveAdsRequested() {
    }

    @Override
    public void onMessageReceive(JSONObject message) {
    }
}
