/*
 * Listens to a talriza ad and reacts only to a load failure, by calling showAlternateAd on the
 * activity of the owning AirBannerRunnable; the other three callbacks do nothing.
 */
package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

public class AdFailureListener implements AdListener {
    public final AirBannerRunnable owner;

    public AdFailureListener(AirBannerRunnable task) {
        this.owner = task;
    }

    @Override
    public void onAdFailedToLoad() {
        // Reached through the owner because this listener keeps no activity reference of its own.
        owner.activity.showAlternateAd();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onRemoveAdsRequested() {

    }

    @Override
    public void onMessageReceive(JSONObject jsonObject) {

    }
}
