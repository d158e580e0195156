/*
 * Load result callback: onAdLoaded with a response, or onAdFailed with a message.
 */
package app.waterfall.network.admob;

public interface AdLoadCallback {

    void onAdLoaded(AdResponse adResponse);

    void onAdFailed(String message);
}
