/*
 * Relays callbacks for one request back to the shared WaterfallManager. onNetworkUnavailable is
 * passed on as onNetworkResponse with the network name, and onError is passed on as
 * onNetworkError.
 */
package ad.controller;

import ad.model.AdNetwork;
import app.tapsell.ads.AdNetworkListener;

public class TapsellListener implements AdNetworkListener {

    public final WaterfallManager manager;
    public final AdViewInfo request;

    public TapsellListener(WaterfallManager manager, AdViewInfo request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void onNetworkUnavailable(AdNetwork name) {
        manager.onNetworkResponse(request, name);
    }

    @Override
    public void onError(String error) {
        manager.onNetworkError(request, error);
    }
}
