/*
 * Receives the outcome of the Tapsell request made by AdLoaderTask. Only a successful result has
 * an effect: it marks tapsellPlusAdReady, keeps the ad on the activity and installs a
 * RewardListener. No network, no ad, expiry and errors are all ignored.
 */
package app.weather.ui;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;

public class AdRequestListener implements TapsellAdRequestListener {
    public final AdLoaderTask loaderTask;

    public AdRequestListener(AdLoaderTask loaderTask) {
        this.loaderTask = loaderTask;
    }

    @Override
    public void onAdAvailable(final TapsellAd ad) {
        loaderTask.activity.tapsellPlusAdReady = true;
        loaderTask.activity.tapsellAd = ad;
        // This is installed only after an ad has arrived, so a reward listener exists only once
        // there is an ad to show.
        Tapsell.setRewardListener(new RewardListener(this));
    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onNoAdAvailable() {

    }

    @Override
    public void onExpiring(TapsellAd tapsellAd) {

    }

    @Override
    public void onError(String s) {

    }
}
