/*
 * Reacts to interstitial ad events for the week screen. The first time an ad loads it is shown,
 * and the shared counter ensures later loads are not shown. The activity is finished when loading
 * fails or when the ad is closed, so the screen ends once the ad flow is over.
 */
package app.weather.ui;

import com.app.weatherclock.WeekActivity;

import ir.talriza.client.Adad;
import ir.talriza.client.InterstitialAdListener;

import org.json.JSONObject;

public class InterstitialCallback implements InterstitialAdListener {
    public final WeekActivity activity;
    /**
     * A one-element array, so the count is shared with whoever created this callback and lasts
     * across callbacks.
     */
    public final int[] shownCount;

    public InterstitialCallback(WeekActivity activity, int[] shownCount) {
        this.activity = activity;
        this.shownCount = shownCount;
    }

    @Override
    public void onAdLoaded() {
        try {
            // Only shown while the count is 0; an exception from showing is printed and leaves the
            // count unchanged.
            if (shownCount[0] == 0) {
                Adad.showInterstitialAd(activity.getApplicationContext());
                shownCount[0]++;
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
