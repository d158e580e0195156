/*
 * An Adad banner listener for a WidgetHost. Only a failed load acts, calling showAlternateAd() on
 * the owner's activity; load, remove-ads and message events are ignored.
 */
package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

public class MapAdFailureListener implements AdListener {

    public final WidgetHost owner;

    public MapAdFailureListener(WidgetHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad() {
        owner.activity.showAlternateAd();
    }

    @Override
    public void onRemoveAdsRequested() {

    }

    @Override
    public void onMessageReceive(JSONObject jsonObject) {

    }
}
