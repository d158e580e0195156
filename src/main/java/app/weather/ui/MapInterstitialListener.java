/*
 * Interstitial ad listener for MapActivity. It shows the interstitial when the ad loads and
 * finishes the activity when the ad is closed or fails to load.
 */
package app.weather.ui;

import com.app.weatherclock.MapActivity;

import ir.talriza.client.Adad;
import ir.talriza.client.InterstitialAdListener;

import org.json.JSONObject;

public class MapInterstitialListener implements InterstitialAdListener {

    public final MapActivity activity;
    /**
     * A one-element array used as a mutable counter. The caller owns it, so any other holder of
     * the same array sees whether the ad was shown.
     */
    public final int[] allow;


    public MapInterstitialListener(MapActivity act, int[] abc) {
        this.activity = act;
        allow = abc;
    }

    @Override
    public void onInterstitialAdDisplayed() {
    }

    @Override
    public void onInterstitialClosed() {
        activity.finish();
    }

    @Override
    public void onMessageReceive(JSONObject arg0) {
    }

    @Override
    public void onRemoveAdsRequested() {
    }

    @Override
    public void onAdLoaded() {
        // show the interstitial only once
        try {
            // A counter of 0 means the ad has not been shown yet, so the ad is shown and the
            // counter goes to 1, and a later onAdLoaded does nothing. If showInterstitialAd
            // throws, the counter stays 0 and a later load can try again.
            if (allow[0] == 0) {
                Adad.showInterstitialAd(activity.getApplicationContext());
                allow[0] = allow[0] + 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onAdFailedToLoad() {
        activity.finish();
    }

}
