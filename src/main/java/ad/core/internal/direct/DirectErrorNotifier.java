/*
 * Posted to the main thread by DirectAdManager; passes the zone id and error message to the
 * service's error callback, skipping the call when no service exists.
 */
package ad.core.internal.direct;

public class DirectErrorNotifier implements Runnable{
    public final DirectAdManager manager;
    public final String zoneId;
    public final String message;

    public DirectErrorNotifier(DirectAdManager manager, String zoneId, String message) {
        this.manager = manager;
        this.zoneId = zoneId;
        this.message = message;
    }

    @Override
    public void run() {
        if (manager.communicationService != null)
            manager.communicationService.onDirectError(zoneId,message);
    }
}
