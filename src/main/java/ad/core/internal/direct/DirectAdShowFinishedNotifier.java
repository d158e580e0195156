/*
 * Posted to the main thread by DirectAdManager. When a communication service exists, it removes
 * the ad from AdDispatcher's cache if direct ad caching is in use, then reports the show as
 * finished for the ad's zone with the completed flag, so listeners run after the ad is uncached.
 */
package ad.core.internal.direct;

import ad.core.AdDispatcher;

import ir.tapsell.sdk.TapsellAd;

public class DirectAdShowFinishedNotifier implements Runnable{
    public final DirectAdManager manager;
    public final boolean completed;
    public final TapsellAd ad;

    public DirectAdShowFinishedNotifier(DirectAdManager manager, TapsellAd ad, boolean completed) {
        this.manager = manager;
        this.ad = ad;
        this.completed = completed;
    }

    @Override
    public void run() {
        if (manager.communicationService != null)
        {
            if (manager.communicationService.needsDirectAdCaching())
                AdDispatcher.removeCachedAd(ad);
            manager.communicationService.onDirectAdShowFinished(ad.getZoneId(), ad, completed);
        }
    }
}
