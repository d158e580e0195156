/*
 * Ad listener that reacts only to a failed load, asking the activity reached through its
 * ReloadHost owner to show a fallback ad; the other callbacks do nothing.
 */
package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

public class AirMapAdListener implements AdListener {
    public final ReloadHost owner;

    public AirMapAdListener(ReloadHost owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad() {
        owner.activity.showFallbackAd();
    }

    @Override
    public void onRemoveAdsRequested() {

    }

    @Override
    public void onMessageReceive(JSONObject jsonObject) {

    }
}
