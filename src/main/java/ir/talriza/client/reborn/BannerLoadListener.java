/*
 * Receives a banner page's load outcome: onLoaded, or onError with the WebView error code and
 * description.
 */
package ir.talriza.client.reborn;

import android.content.Context;

/**
 * Told when a banner page has loaded or failed.
 */
public interface BannerLoadListener {
    void onLoaded(Context context);

    void onError(Context context, int code, String message);
}
