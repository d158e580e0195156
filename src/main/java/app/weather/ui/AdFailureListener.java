package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

public class AdFailureListener implements AdListener {
    public final AdadBannerTask owner;

    public AdFailureListener(AdadBannerTask task) {
        this.owner = task;
    }

    @Override
    public void onAdFailedToLoad() {
        // Only load failure is forwarded to the activity. The other Adad callbacks are ignored.
        owner.activity.onAdLoadFailed();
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
