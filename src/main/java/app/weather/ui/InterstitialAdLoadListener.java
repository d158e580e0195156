/*
 * Listens for Adad interstitial events for the contact screen and acts on just one of them. When
 * an ad finishes loading, it shows it, but only while the activity's show counter is still zero.
 */
package app.weather.ui;

import com.app.weatherclock.ContactActivity;

import ir.talriza.client.Adad;
import ir.talriza.client.InterstitialAdListener;

import org.json.JSONObject;

public class InterstitialAdLoadListener implements InterstitialAdListener {
    public final ContactActivity activity;

    public InterstitialAdLoadListener(ContactActivity activity) {
        this.activity = activity;
    }

    public void onMessageReceive(JSONObject message) {
    }

    public void onInterstitialClosed() {

    }

    public void onInterstitialAdDisplayed() {

    }

    // Shows the interstitial only the first time it loads.
    public void onAdLoaded() {
        try {
            // The counter lives on the activity, so a later load for the same activity finds it at
            // 1 and shows nothing.
            if (activity.interstitialShowCount == 0) {
                Adad.showInterstitialAd(activity.getApplicationContext());
                // The counter goes up only after the show call returns. If the call throws, the
                // counter stays at 0 and the next load tries again.
                activity.interstitialShowCount = activity.interstitialShowCount + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAdFailedToLoad() {
    }

    public void onRemoveAdsRequested() {
    }
}
