/*
 * Receives Adad interstitial callbacks for LinkActivity. Only onAdLoaded acts: it shows the ad
 * when the activity's pendingCount is 0 and then increments the count, so later loads on the same
 * activity show nothing.
 */
package app.weather.ui;

import com.app.weatherclock.LinkActivity;

import ir.talriza.client.Adad;
import ir.talriza.client.InterstitialAdListener;

import org.json.JSONObject;

/**
 * Shows the Adad interstitial on its first load only.
 */
public class LinkInterstitialListener implements InterstitialAdListener {
    public final LinkActivity activity;

    public LinkInterstitialListener(LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemoveAdsRequested() {
    }

    @Override
    public void onAdLoaded() {
        try {
            // After the first show the count is 1 and further loads are skipped. If the show call
            // throws, the increment is never reached and the count stays 0, so the next load tries
            // again.
            if (activity.pendingCount == 0) {
                Adad.showInterstitialAd(activity.getApplicationContext());
                activity.pendingCount = activity.pendingCount + 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onInterstitialAdDisplayed() {
    }

    @Override
    public void onMessageReceive(JSONObject jSONObject) {
    }

    @Override
    public void onAdFailedToLoad() {
    }

    @Override
    public void onInterstitialClosed() {
    }
}
