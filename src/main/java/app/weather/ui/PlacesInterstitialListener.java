/*
 * Interstitial ad listener for the places screen. The activity finishes when the ad is closed or
 * fails to load, so leaving the screen depends on the ad's outcome.
 */
package app.weather.ui;

import com.app.weatherclock.PlacesActivity;

import ir.talriza.client.Adad;
import ir.talriza.client.InterstitialAdListener;

import org.json.JSONObject;

public class PlacesInterstitialListener implements InterstitialAdListener {

    public final PlacesActivity activity;
    /**
     * Single-element array shared with the caller, so the show count lasts across callbacks and
     * can be read outside this object.
     */
    public final int[] shownCount;

    public PlacesInterstitialListener(PlacesActivity activity, int[] shownCount) {
        this.activity = activity;
        this.shownCount = shownCount;
    }

    @Override
    public void onInterstitialAdDisplayed() {
    }

    @Override
    public void onInterstitialClosed() {
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad() {
        activity.finish();
    }

    @Override
    public void onRemoveAdsRequested() {
    }

    @Override
    public void onAdLoaded() {
        try {
            // Only the first load shows the ad. For example, a second onAdLoaded sees
            // shownCount[0] == 1 and does nothing.
            if (shownCount[0] == 0) {
                Adad.showInterstitialAd(activity.getApplicationContext());
                shownCount[0]++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceive(JSONObject jsonObject) {
    }
}
