/*
 * Runnable that passes a queued request task's context, zone id and options to the ad dispatcher.
 */
package ad.core;

public class AdRequestDispatcher implements Runnable {

    public final AdRequestTask task;

    public AdRequestDispatcher(AdRequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AdDispatcher.requestAd(task.context, task.zoneId, task.options);
    }
}
