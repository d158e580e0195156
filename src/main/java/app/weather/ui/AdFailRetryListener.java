package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

public class AdFailRetryListener implements AdListener{
    public final BannerAdRunnable2 host;

    public AdFailRetryListener(BannerAdRunnable2 host){
        this.host = host;
    }

    /**
     * When the Adad banner fails to load, the activity's rotation takes over. The other callbacks
     * do nothing.
     */
    @Override
    public void onAdFailedToLoad() {
        host.activity.startRotation();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onMessageReceive(JSONObject json) {

    }

    @Override
    public void onRemoveAdsRequested() {

    }
}
