package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

public class BannerAdFailureListener implements AdListener {

    public final AdFailureHost owner;

    public BannerAdFailureListener(AdFailureHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad() {
        owner.activity.handleAdFailure();
    }

    @Override
    public void onRemoveAdsRequested() {

    }

    @Override
    public void onMessageReceive(JSONObject jsonObject) {

    }
}
