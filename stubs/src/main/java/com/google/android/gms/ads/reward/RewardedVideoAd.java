// Stand-in for Google AdMob (com.google.android.gms.ads.reward): a rewarded video, which plays nothing here.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** A unit id that is not empty gets a placeholder video; an empty one gets "no ad" (3). */
    public void loadAd(String adUnitId, AdRequest request) {
        // The request is ignored and nothing is fetched; unlike AdMob, any unit id that is not
        // empty loads.
        post(() -> {
            loaded = adUnitId != null && !adUnitId.isEmpty();
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(3);
            }
        });
    }

    /** A loaded video is shown once: opened, started, completed, rewarded, then closed. */
    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        RewardedVideoAdListener l = listener;
        post(l::onRewardedVideoAdOpened);
        post(l::onRewardedVideoStarted);
        post(l::onRewardedVideoCompleted);
        post(() -> l.onRewarded(new RewardItem()));
        post(l::onRewardedVideoAdClosed);
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
