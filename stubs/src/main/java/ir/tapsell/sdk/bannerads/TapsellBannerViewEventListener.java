// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): standard banner events.
package ir.tapsell.sdk.bannerads;

public interface TapsellBannerViewEventListener {
    void onError(String error);

    void onHideBannerView();

    void onNoAdAvailable();

    void onNoNetwork();

    void onRequestFilled();
}
