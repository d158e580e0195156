// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): told when a native video ad has played to its end.
package ir.tapsell.sdk.nativeads;

public interface TapsellNativeVideoAdCompletionListener {
    void onAdShowFinished(String adId);
}
