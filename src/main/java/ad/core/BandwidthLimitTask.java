/*
 * Applies a bandwidth cap when run. The int limit is widened to long and sent through the
 * application context; a null context is logged and nothing is set.
 */
package ad.core;

import android.content.Context;

import ad.core.log.Logger;

public class BandwidthLimitTask implements Runnable {

    public final Context context;
    public final int bandwidthLimit;

    public BandwidthLimitTask(Context context, int bandwidthLimit) {
        this.context = context;
        this.bandwidthLimit = bandwidthLimit;
    }


    @Override
    public void run() {
        if (context == null) {
            Logger.log("Null context");
            return;
        }

        AdHelper.setMaxBandwidthUsage(context.getApplicationContext(), (long) bandwidthLimit);

    }
}
