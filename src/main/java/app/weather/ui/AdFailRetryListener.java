package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

public class AdFailRetryListener implements AdListener{
    public final LinkAdadBannerRunnable host;

    public AdFailRetryListener(LinkAdadBannerRunnable host){
        this.host = host;
    }

    /**
     * When the Adad banner fails to load, the ad chosen by alternatead11 takes over. The other callbacks
     * do nothing.
     */
    @Override
    public void onAdFailedToLoad() {
        host.activity.showAlternateAd();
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
