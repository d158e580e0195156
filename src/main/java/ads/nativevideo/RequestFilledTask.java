/*
 * Runnable that builds the loaded video ad's view from the loader's inflater, view templates and
 * image loader. If a listener was given, it then reports the filled request with that ad.
 */
package ads.nativevideo;

import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoadListener;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoader;

public class RequestFilledTask implements Runnable {

    public final TapsellNativeVideoAdLoader loader;
    public final TapsellNativeVideoAdLoadListener listener;

    public RequestFilledTask(TapsellNativeVideoAdLoader loader, TapsellNativeVideoAdLoadListener listener) {
        this.loader = loader;
        this.listener = listener;
    }


    @Override
    public void run() {
        loader.videoAd.createView(
                loader.inflater,
                loader.contentViewTemplate,
                loader.appInstallationViewTemplate,
                loader.imageLoader
        );
        // createView runs first, so the listener is notified only after the view has been built.
        if (listener != null) {
            listener.onRequestFilled(loader.videoAd);
        }
    }
}
