package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

public class AdFailureListener3 implements AdListener {

    public final WidgetHost owner;

    public AdFailureListener3(WidgetHost owner)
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
