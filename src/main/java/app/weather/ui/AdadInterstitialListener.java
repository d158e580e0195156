/*
 * Interstitial callbacks for OfflineActivity. The ad is shown once when it loads, and the activity
 * finishes either when loading fails or when the shown ad is closed. clickCount is a one-element
 * array, so the counter is shared with the caller that passed it in.
 */
package app.weather.ui;

import com.app.weatherclock.OfflineActivity;

import ir.talriza.client.Adad;
import ir.talriza.client.InterstitialAdListener;

import org.json.JSONObject;

public class AdadInterstitialListener implements InterstitialAdListener{
    public final OfflineActivity activity;
    public final int[] clickCount;

    public AdadInterstitialListener(OfflineActivity activity, int[] clickCount){
        this.activity = activity;
        this.clickCount = clickCount;
    }
    @Override
    public void onAdFailedToLoad() {
        activity.finish();
    }

    @Override
    public void onAdLoaded() {
        try {
            // Shows the ad only while the shared count is 0 and then increments it, so any later
            // load for the same array shows nothing.
            if(clickCount[0] == 0){
                Adad.showInterstitialAd(activity.getApplicationContext());
                clickCount[0]++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceive(JSONObject json) {

    }

    @Override
    public void onInterstitialClosed() {
        activity.finish();
    }

    @Override
    public void onRemoveAdsRequested() {

    }

    @Override
    public void onInterstitialAdDisplayed() {

    }
}
