/*
 * Loads and plays full-screen video ads through the SDK and turns SDK events into zone-keyed calls
 * on one AdEventListener. requestAd reports a loaded ad or a failure through the given AdCallback.
 * showAd plays a loaded ad and reports open and close, and the reward listener set at construction
 * reports earned rewards.
 */
package app.tapsell.adapter;

import android.content.Context;

import ad.controller.TapsellLogger;
import app.tapsell.ads.AdEventListener;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

public class TapsellRewardedVideo {

    public AdEventListener callback;

    public TapsellRewardedVideo(AdEventListener callback) {
        this.callback = callback;
        // Registered at construction, so reward events reach callback for any shown ad, keyed by
        // that ad's zone.
        registerRewardListener();
    }

    public void requestAd(Context context, String zoneId, AdCallback adCallback) {
        TapsellLogger.logDebugTagged(false, "TapsellRewardedVideo", "request");
        Tapsell.requestAd(context, zoneId, new TapsellAdRequestOptions(), new TapsellAdRequestListener() {
            @Override
            public void onAdAvailable(TapsellAd ad) {
                TapsellLogger.logDebugTagged(false, "TapsellRewardedVideo", "onAdAvailable");
                // The SDK ad is wrapped so showAd can later call show on it.
                adCallback.onAdReady(new AdResponse(ad));
            }

            @Override
            public void onError(String error) {
                TapsellLogger.logErrorTagged("TapsellRewardedVideo", "onError " + error);
                adCallback.onAdFailed(error);
            }

            // An expiring ad goes down the failure path with the message expire.
            @Override
            public void onExpiring(TapsellAd ad) {
                TapsellLogger.logErrorTagged("TapsellRewardedVideo", "onExpiring");
                adCallback.onAdFailed("expire");
            }

            // Each failure kind passes its own fixed message to the same onAdFailed path.
            @Override
            public void onNoAdAvailable() {
                TapsellLogger.logErrorTagged("TapsellRewardedVideo", "onNoAdAvailable");
                adCallback.onAdFailed("no ad");
            }

            @Override
            public void onNoNetwork() {
                TapsellLogger.logErrorTagged("TapsellRewardedVideo", "onNoNetwork");
                adCallback.onAdFailed("no network");
            }
        });
    }

    public void showAd(Context context, AdResponse pendingNetwork) {
        TapsellLogger.logDebugTagged(false, "TapsellRewardedVideo", "show");
        // pendingNetwork must carry an ad from requestAd, because template-only and empty
        // responses leave the ad field null. Events are keyed by the ad's own zone id.
        pendingNetwork.ad.show(context, new TapsellShowOptions(), new TapsellAdShowListener() {
            @Override
            public void onClosed(TapsellAd ad) {
                callback.onAdClosed(ad.getZoneId());
            }

            @Override
            public void onOpened(TapsellAd ad) {
                callback.onAdOpened(ad.getZoneId());
            }
        });
    }

    public void registerRewardListener() {
        Tapsell.setRewardListener(this::onRewardEarned);
    }

    /**
     * Only granted rewards are forwarded; when ok is false nothing is sent.
     */
    private void onRewardEarned(TapsellAd ad, boolean ok) {
        if (ok) {
            callback.onAdRewarded(ad.getZoneId());
        }
    }
}
