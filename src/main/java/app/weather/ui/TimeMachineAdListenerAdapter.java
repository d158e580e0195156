/*
 * A banner listener that acts only on failure: when the banner does not load, the activity of the
 * BannerLoader owner shows its alternative ad. The loaded, remove-ads and message callbacks do
 * nothing.
 */
package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

public class TimeMachineAdListenerAdapter implements AdListener {
    public final BannerLoader owner;

    public TimeMachineAdListenerAdapter(BannerLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad() {
        // error loading banner
        owner.activity.showAlternativeAd();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onRemoveAdsRequested() {

    }

    @Override
    public void onMessageReceive(JSONObject arg0) {

    }
}
