// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): told when a native video ad's view is ready.
package ir.tapsell.sdk.nativeads;

public interface TapsellNativeVideoAdLoadListener {
    void onRequestFilled(TapsellNativeVideoAd ad);
}
