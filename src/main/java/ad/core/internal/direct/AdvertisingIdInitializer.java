/*
 * Starts a background thread running AdvertisingIdUpdater only when the store has no advertising
 * id yet, so a stored id skips the lookup.
 */
package ad.core.internal.direct;

import android.content.Context;

import ad.core.AdIdStore;

public class AdvertisingIdInitializer {

    public static void startAdIdFetchIfMissing(Context context) {
        if (AdIdStore.getInstance().getAdvertisingId(context) == null) {
            Thread thread = new Thread(new AdvertisingIdUpdater(context));
            thread.start();
        }
    }
}
