/*
 * Drives AdMob's rewarded video. requestAd and show each post their work to the main looper, and
 * this object registers itself as the video listener. Load results go to the AdLoadCallback stored
 * by the latest request, while opened, rewarded and closed events go to the display listener with
 * a null key. Started, completed and left-application events are only logged.
 */
package app.waterfall.network.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import ad.controller.TapsellLogger;
import app.tapsell.ads.AdEventListener;

public class RewardedVideoController implements RewardedVideoAdListener {
    public RewardedVideoAd rewardedVideoAd;
    public AdLoadCallback callback;
    public AdEventListener listener;

    public RewardedVideoController(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        TapsellLogger.logDebugTagged(false, "AdMobRewardedVideo", "onRewarded");
        // The key is null; the manager's dispatch finds the listener through its current placement
        // instead.
        listener.onAdRewarded(null);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        TapsellLogger.logDebugTagged(false, "AdMobRewardedVideo", "onRewardedVideoAdClosed");
        listener.onAdClosed(null);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        TapsellLogger.logErrorTagged("AdMobRewardedVideo", "onRewardedVideoAdFailedToLoad " + errorCode);
        // An error code of 3, for example, reaches the callback as "FailedToLoad 3".
        callback.onAdFailed("FailedToLoad " + errorCode);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        TapsellLogger.logDebugTagged(false, "AdMobRewardedVideo", "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        TapsellLogger.logDebugTagged(false, "AdMobRewardedVideo", "onRewardedVideoAdLoaded");
        callback.onAdLoaded(new AdResponse());
    }

    @Override
    public void onRewardedVideoAdOpened() {
        TapsellLogger.logDebugTagged(false, "AdMobRewardedVideo", "onRewardedVideoAdOpened");
        listener.onAdOpened(null);
    }

    @Override
    public void onRewardedVideoCompleted() {
        TapsellLogger.logDebugTagged(false, "AdMobRewardedVideo", "onRewardedVideoCompleted");
    }

    @Override
    public void onRewardedVideoStarted() {
        TapsellLogger.logDebugTagged(false, "AdMobRewardedVideo", "onRewardedVideoStarted");
    }

    /**
     * The callback is stored before loadAd so that load events for this request find it; a later
     * request replaces it.
     */
    private void loadVideo(Context context, AdLoadCallback adListener, String adUnitId) {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        this.callback = adListener;
        rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
    }

    public void requestAd(Context context, String adUnitId, AdLoadCallback adListener) {
        TapsellLogger.logDebugTagged(false, "AdMobRewardedVideo", "requestRewardedVideoAd");
        // Loading runs on the main looper, whichever thread calls requestAd.
        new Handler(Looper.getMainLooper()).post(() -> loadVideo(context, adListener, adUnitId));
    }

    public void show() {
        TapsellLogger.logDebugTagged(false, "AdMobRewardedVideo", "show");
        new Handler(Looper.getMainLooper()).post(this::showLoadedVideo);
    }

    private void showLoadedVideo() {
        // AdMobManager removes the unit's cache entry right after posting this, so the entry is
        // gone before the video plays.
        rewardedVideoAd.show();
    }
}
