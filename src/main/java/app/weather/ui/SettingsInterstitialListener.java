/*
 * Shows an interstitial for SettingsActivity and then closes the activity. A loaded ad is shown
 * only while the shared counter is 0. Either a load failure or the ad being closed finishes the
 * activity, and the other callbacks do nothing.
 */
package app.weather.ui;

import com.app.weatherclock.SettingsActivity;

import ir.talriza.client.Adad;
import ir.talriza.client.InterstitialAdListener;

import org.json.JSONObject;

/**
 * Adad interstitial ad event listener
 *
 */
public class SettingsInterstitialListener implements InterstitialAdListener {

    public final SettingsActivity activity;
    /**
     * One-element array shared with the code that created the listener, so the count outlives a
     * single callback; only index 0 is used.
     */
    public final int[] showedCount;

    public SettingsInterstitialListener(SettingsActivity parent, int[] showed) {
        activity = parent;
        showedCount = showed;
    }

    @Override
    public void onAdLoaded() {
        try {
            // Example: the first load sees 0, shows the ad and sets the count to 1, so later loads
            // are ignored. If showInterstitialAd throws, the count stays 0 and the error is only
            // printed.
            if (showedCount[0] == 0) {
                Adad.showInterstitialAd(activity.getApplicationContext());
                showedCount[0]++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToLoad() {
        activity.finish();
    }

    @Override
    public void onInterstitialAdDisplayed() {
    }

    @Override
    public void onInterstitialClosed() {
        activity.finish();
    }

    @Override
    public void onRemoveAdsRequested() {
    }

    @Override
    public void onMessageReceive(JSONObject arg0) {
    }

}
