/*
 * Callback contract for ad display events: opening, closing, reward granted and error.
 */
package ad.controller;

public interface AdEventListener extends ErrorSource {

    void onAdOpened();

    void onAdClosed();

    void onRewarded();

    void onError(String error);

}
