/*
 * Display-event callbacks (opened, failed, rewarded, closed), each carrying a key that may be
 * null.
 */
package app.tapsell.ads;

public interface AdEventListener {

    void onAdOpened(String key);

    void onAdFailed(String key, String message);

    void onAdRewarded(String key);

    void onAdClosed(String key);
}
