// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the SDK-wide reward callback.
package ir.tapsell.sdk;

@FunctionalInterface
public interface TapsellRewardListener {
    void onAdShowFinished(TapsellAd ad, boolean completed);
}
