/*
 * Fetches advertising info on a background thread and, when an id comes back, saves both the id
 * and the limit-ad-tracking flag in AdIdStore. Any failure, including the fetcher's main-thread
 * check, is swallowed.
 */
package ad.core.internal.direct;

import android.content.Context;

import ad.core.AdIdStore;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo;

public class AdvertisingIdUpdater implements Runnable {

    public final Context context;

    public AdvertisingIdUpdater(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AdInfo adInfo = null;
        try {
            adInfo = AdvertisingInfoFetcher.fetchAdInfo(context);
            // A null id leaves the stored flag untouched too, so id and flag are written only
            // together.
            if (adInfo != null && adInfo.getAdvertisingId() != null) {
                AdIdStore.getInstance().setAdvertisingId(context, adInfo.getAdvertisingId());
                AdIdStore.getInstance().setLimitAdTrackingEnabled(context, adInfo.getLimitAdTrackingEnabled());
            }
        } catch (Throwable e) {
            // the advertising id is optional; failures leave the stored values unchanged
        }
    }
}
