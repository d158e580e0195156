/*
 * Shows an Adad interstitial as soon as one has loaded, but only the first time for a
 * MainActivity, counting with the activity's adIndex. All other events are ignored.
 */
package app.weather.ui;

import com.app.weatherclock.MainActivity;

import ir.talriza.client.Adad;
import ir.talriza.client.InterstitialAdListener;

import org.json.JSONObject;

public class MainAdadInterstitialListener implements InterstitialAdListener {
    public final MainActivity activity;

    public MainAdadInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        try {
            // Shows the interstitial only while adIndex is 0, then increments it, so a load after
            // that shows nothing. An exception from showing is only logged, and it leaves adIndex
            // at 0.
            if (activity.adIndex == 0) {
                Adad.showInterstitialAd(activity.getApplicationContext());
                activity.adIndex = activity.adIndex + 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToLoad() {

    }

    @Override
    public void onInterstitialAdDisplayed() {

    }

    @Override
    public void onInterstitialClosed() {

    }

    @Override
    public void onRemoveAdsRequested() {

    }

    @Override
    public void onMessageReceive(JSONObject jsonObject) {

    }
}
