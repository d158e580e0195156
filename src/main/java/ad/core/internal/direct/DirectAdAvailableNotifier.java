/*
 * Posted to the main thread by DirectAdManager. When a communication service exists, it caches the
 * ad through AdDispatcher if the service asks for direct ad caching, then reports the ad as
 * available for the zone, so the ad is cached before listeners hear of it. Without a service it
 * does nothing.
 */
package ad.core.internal.direct;

import ad.core.AdDispatcher;

import ir.tapsell.sdk.TapsellAd;

public class DirectAdAvailableNotifier implements Runnable{
    public final DirectAdManager manager;
    public final String zoneId;
    public final TapsellAd ad;

    public DirectAdAvailableNotifier(DirectAdManager manager, TapsellAd ad, String zoneId) {
        this.manager = manager;
        this.ad = ad;
        this.zoneId = zoneId;
    }

    @Override
    public void run() {
        if (manager.communicationService != null) {
            if (manager.communicationService.needsDirectAdCaching())
                AdDispatcher.cacheAd(ad);
            manager.communicationService.onDirectAdAvailable(zoneId, ad);
        }
    }
}
