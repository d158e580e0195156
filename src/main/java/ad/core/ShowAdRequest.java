/*
 * Bundles the ad to fill, the requesting context and the show listener. ShowAdRequestCallback
 * checks the context for a live Activity and passes the listener to showAd.
 */
package ad.core;

import android.content.Context;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdShowListener;

/**
 * An ad request that shows its ad when it arrives.
 */
public class ShowAdRequest {
    public final TapsellAd tapsellAd;
    public final Context context;
    public final TapsellAdShowListener listener;

    public ShowAdRequest(TapsellAd tapsellAd, Context context, TapsellAdShowListener listener) {
        this.tapsellAd = tapsellAd;
        this.context = context;
        this.listener = listener;
    }
}
