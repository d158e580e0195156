/*
 * Posted to the main thread by DirectAdManager; reports the ad as closed to the communication
 * service, keyed by the ad's id, and does nothing when no service exists.
 */
package ad.core.internal.direct;

import ir.tapsell.sdk.TapsellAd;

public class DirectAdClosedNotifier implements Runnable{
    public final DirectAdManager manager;
    public final TapsellAd ad;

    public DirectAdClosedNotifier(DirectAdManager manager, TapsellAd ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (manager.communicationService != null)
            manager.communicationService.onDirectAdClosed(ad.getId(), ad);

    }
}
