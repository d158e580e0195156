/*
 * Reports the outcome of one ad request: a ready response or an error message.
 */
package app.tapsell.adapter;

public interface AdCallback {
    void onAdReady(AdResponse response);
    void onAdFailed(String e);
}
