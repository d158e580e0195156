/*
 * Banner listener that acts only when loading fails: it calls showAlternateAd on the activity held
 * by its BannerAdRunnable host. Success, messages and remove-ads requests are ignored.
 */
package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

public class AdadFailListener implements AdListener{
    public final BannerAdRunnable host;

    public AdadFailListener(BannerAdRunnable host){
        this.host = host;
    }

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
