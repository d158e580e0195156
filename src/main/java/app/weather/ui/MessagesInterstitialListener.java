/*
 * Interstitial ad listener that shows the ad at most once and finishes the activity either when
 * the ad is closed or when it fails to load.
 */
package app.weather.ui;

import android.app.Activity;

import ir.talriza.client.Adad;
import ir.talriza.client.InterstitialAdListener;

import org.json.JSONObject;

public class MessagesInterstitialListener implements InterstitialAdListener {
    public final Activity activity;
    /**
     * One-element array used as a counter, so the count can change through a final reference and
     * be seen by whoever passed the same array.
     */
    public final int[] shown;

    public MessagesInterstitialListener(Activity activity, int[] shown) {
        this.activity = activity;
        this.shown = shown;
    }

    @Override
    public void onAdLoaded() {
        try {
            // Shows only while the count is 0 and then raises it to 1, so a repeated load callback
            // does not show a second interstitial.
            if (shown[0] == 0) {
                Adad.showInterstitialAd(activity.getApplicationContext());
                shown[0] = shown[0] + 1;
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
    public void onMessageReceive(JSONObject jsonObject) {

    }
}
