/*
 * Posted to the main thread by DirectAdManager; tells the communication service the zone has no ad
 * available, and does nothing when no service exists.
 */
package ad.core.internal.direct;

public class DirectNoAdNotifier implements Runnable {
    public final DirectAdManager manager;
    public final String zoneId;

    public DirectNoAdNotifier(DirectAdManager manager, String zoneId) {
        this.manager = manager;
        this.zoneId = zoneId;
    }

    @Override
    public void run() {
        if (manager.communicationService != null)
            manager.communicationService.onDirectNoAdAvailable(zoneId);
    }
}
