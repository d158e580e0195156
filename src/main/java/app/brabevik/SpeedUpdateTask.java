/*
 * On each tick, sums up the recent speed history of both directions and reports it through their
 * listeners; errors are logged, and the task is rearmed either way.
 */
package app.brabevik;

import app.brabevik.util.TimedTask;
import lib.log.Logger;

public final class SpeedUpdateTask extends TimedTask {
    public final TrafficMonitor monitor;

    @Override
    public final void onTick() {
        try {
            TrafficMonitor.notifySpeed(monitor, monitor.downloadStats);
            TrafficMonitor.notifySpeed(monitor, monitor.uploadStats);
        } catch (Exception e) {
            Logger.error("Exception: %s", e.getMessage());
        }
        rearm();
    }

    public SpeedUpdateTask(TrafficMonitor monitor) {
        this.monitor = monitor;
    }
}
