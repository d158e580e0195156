/*
 * Watches the messages screen's banner ad through its BannerAdSetup. Only a load failure acts, by
 * calling showAlternateAd on the setup's activity; the other events are left empty.
 */
package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

public class MessagesAdFailureListener implements AdListener {
    public final BannerAdSetup owner;

    public MessagesAdFailureListener(BannerAdSetup bannerAdSetup) {
        this.owner = bannerAdSetup;
    }

    @Override
    public void onRemoveAdsRequested() {
    }

    @Override
    public void onMessageReceive(JSONObject jsonObject) {
    }

    @Override
    public void onAdFailedToLoad() {
        owner.activity.showAlternateAd();
    }

    @Override
    public void onAdLoaded() {
    }
}
