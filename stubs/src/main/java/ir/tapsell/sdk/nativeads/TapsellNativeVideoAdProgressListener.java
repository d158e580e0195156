// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): told the percent played of a native video ad.
package ir.tapsell.sdk.nativeads;

public interface TapsellNativeVideoAdProgressListener {
    void onNativeAdProgress(String adId, int percent);
}
