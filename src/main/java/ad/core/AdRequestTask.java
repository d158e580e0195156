/*
 * Checks an ad request and hands it to the dispatcher's handler. run() rejects a null context or a
 * missing SDK key, sending the message to the listener when there is one. Otherwise it subscribes
 * the listener to the zone, registers the context and posts an AdRequestDispatcher that wraps this
 * task, so the request itself runs later on the handler.
 */
package ad.core;

import android.content.Context;

import ad.core.log.Logger;
import ad.core.internal.direct.DirectAdManager;

import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;

public class AdRequestTask implements Runnable {

    public final Context context;
    public final TapsellAdRequestListener listener;
    public final String zoneId;
    public final TapsellAdRequestOptions options;

    public AdRequestTask(Context context,
                         TapsellAdRequestListener listener, String zoneId,
                         TapsellAdRequestOptions options) {
        this.context = context;
        this.listener = listener;
        this.zoneId = zoneId;
        this.options = options;
    }

    @Override
    public void run() {

        // Holds whichever error message is built, so it can be both logged and passed to the
        // listener.
        String msg = null;

        if (context == null) {
            msg = "Null context";
            Logger.log(msg);
            if (listener != null) listener.onError(msg);
            return;
        }

        // The key is read through the application context; it is null until SdkInitializer has
        // stored one with setSdkKey.
        if (SdkManager.getInstance().getSdkKey(context.getApplicationContext()) == null) {
            msg = "Tapsell must be initialized before requesting ad";
            Logger.log(msg);
            if (listener != null) listener.onError(msg);
            return;
        }


        //First subscribe callback for this request
        if (listener != null)
            DirectAdManager.getInstance().subscribeRequestCallbacks(zoneId, listener);


        // The context is registered only after both checks have passed.
        SdkManager.getInstance().registerContext(context);


        //Then a handler will handle post
        AdDispatcher.getHandler().post(new AdRequestDispatcher(this));

    }
}
