/*
 * Callback for an ad player: ready with a result, an error message, or closed.
 */
package ads.nativevideo;

import ads.core.internal.model.AdResult;

public interface AdPlayerCallback {
    void onAdReady(AdResult ar);
    void onAdError(String errorMessage);
    void onClosed();
}
