/*
 * Posted to the main thread by DirectAdManager. When a communication service exists, it drops the
 * ad from AdDispatcher's cache if the service uses direct ad caching, then reports it as expiring
 * under the ad's own zone id.
 */
package ad.core.internal.direct;

import ad.core.AdDispatcher;

import ir.tapsell.sdk.TapsellAd;

public class DirectAdExpiringNotifier implements Runnable {
    public final DirectAdManager manager;
    public final TapsellAd ad;

    public DirectAdExpiringNotifier(DirectAdManager manager, TapsellAd ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (manager.communicationService != null) {
            if (manager.communicationService.needsDirectAdCaching())
                AdDispatcher.removeCachedAd(ad);
            manager.communicationService.onDirectAdExpiring(ad.getZoneId(), ad);
        }
    }
}
