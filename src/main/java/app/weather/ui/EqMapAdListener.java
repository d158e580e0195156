/*
 * Adad ad callbacks for the earthquake map banner; only a failed load acts, calling the activity's
 * fallback through the ShowAdadAdTask passed in.
 */
package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

/**
 * Listener of the earthquake map screen's Adad banner: a failed load shows the fallback ad.
 */
public class EqMapAdListener implements AdListener {
    public final ShowAdadAdTask setup;

    public EqMapAdListener(ShowAdadAdTask setup) {
        this.setup = setup;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad() {
        // This runs on every reported failure, so repeated failures call showAlternateAd again
        // each time.
        setup.activity.showAlternateAd();
    }

    @Override
    public void onRemoveAdsRequested() {
    }

    @Override
    public void onMessageReceive(JSONObject jsonObject) {
    }
}
