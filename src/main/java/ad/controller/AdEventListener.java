package ad.controller;

/**
 * Receives events of an ad shown through showVideoAd.
 */
public interface AdEventListener extends ErrorSource {

    void onAdLoaded();

    void onAdClicked();

    void onAdClosed();

    void onError(String error);

}
