/*
 * An interstitial listener for TimeMachineActivity. It shows the loaded ad while a shared counter
 * is still 0, and it closes the screen when the ad fails to load or is closed. The counter is a
 * one-element array held by the caller, so increments made here are seen by whoever created it.
 */
package app.weather.ui;

import com.app.weatherclock.TimeMachineActivity;

import ir.talriza.client.Adad;
import ir.talriza.client.InterstitialAdListener;

import org.json.JSONObject;

public class TimeMachineInterstitialCallback implements InterstitialAdListener {
    public final TimeMachineActivity activity;
    public final int[] showCount;

    public TimeMachineInterstitialCallback(TimeMachineActivity timeMachineActivity, int[] ints) {
        this.activity = timeMachineActivity;
        this.showCount = ints;
    }

    @Override
    public void onRemoveAdsRequested() {
    }

    @Override
    public void onAdFailedToLoad() {
        activity.finish();
    }

    @Override
    public void onInterstitialClosed() {
        activity.finish();
    }

    @Override
    public void onInterstitialAdDisplayed() {
    }

    @Override
    public void onAdLoaded() {
        try {
            // The ad is shown only while the count is 0. The increment comes after the show, so a
            // show that throws leaves the count at 0 and a later onAdLoaded may try again.
            if (showCount[0] == 0) {
                Adad.showInterstitialAd(activity.getApplicationContext());
                showCount[0]++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceive(JSONObject jsonObject) {
    }
}
