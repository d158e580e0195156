/*
 * Hands the activity's current ad, wrapped in a one-element array, to the shared AdCache so it is
 * cached with the application context.
 */
package ad.core;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdActivity;

public class AdPreloadTask implements Runnable{
    public final TapsellAdActivity activity;
    public AdPreloadTask(TapsellAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdCache.getInstance().cacheAds(activity.getApplicationContext(), new TapsellAd[]{activity.ad});
    }
}
