/*
 * Shows an interstitial ad over the market screen and ends the screen when the ad fails to load or
 * is closed. A load shows the ad at most once per counter. The counter is a one-element int array
 * supplied by the creator, so the count lives outside this object and survives repeated onAdLoaded
 * calls. Anyone else holding the same array sees the same count.
 */
package app.weather.ui;

import com.app.weatherclock.MarketActivity;

import ir.talriza.client.Adad;
import ir.talriza.client.InterstitialAdListener;

import org.json.JSONObject;

public class MarketInterstitialCallback implements InterstitialAdListener {
    /**
     * Element 0 counts interstitials shown; 0 means none yet.
     */
    public final int[] shownCount;
    public final MarketActivity activity;

    public MarketInterstitialCallback(MarketActivity parent, int[] shownCounter) {
        this.activity = parent;
        this.shownCount = shownCounter;
    }

    @Override
    public void onAdFailedToLoad() {
        activity.finish();
    }

    @Override
    public void onAdLoaded() {
        try {
            // Show the interstitial only once
            if (shownCount[0] == 0) {
                Adad.showInterstitialAd(activity.getApplicationContext());
                shownCount[0] = shownCount[0] + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInterstitialAdDisplayed() {

    }

    @Override
    public void onRemoveAdsRequested() {

    }

    @Override
    public void onInterstitialClosed() {
        activity.finish();
    }

    @Override
    public void onMessageReceive(JSONObject jSONObject) {

    }

}
