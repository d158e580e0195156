/*
 * Posted to the main thread by DirectAdManager; asks the communication service to remove the
 * zone's listener after direct ad showing was called, skipping the call when no service exists.
 */
package ad.core.internal.direct;

public class ZoneListenerRemover implements Runnable{
    public final DirectAdManager manager;
    public final String zoneId;

    public ZoneListenerRemover(DirectAdManager manager, String zoneId) {
        this.manager = manager;
        this.zoneId = zoneId;
    }

    @Override
    public void run() {
        if (manager.communicationService != null)
            manager.communicationService.removeZoneListenerAfterDirectAdShowingWasCalled(zoneId);
    }
}
