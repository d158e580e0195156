/*
 * On each timer tick, reads the device's cumulative received and sent byte counters and feeds them
 * into the monitor's download and upload statistics, then rearms itself.
 */
package app.brabevik;

import android.net.TrafficStats;

import app.brabevik.util.TimedTask;
import lib.log.Logger;

public final class ByteCountTask extends TimedTask {
    public final TrafficMonitor monitor;

    @Override
    public final void onTick() {
        try {
            // Only the mobile-interface counters are read on mobile data; in any other state,
            // including NOT_VALID, the all-interface totals are used.
            if (monitor.state == TrafficMonitor.NetworkType.MOBILE) {
                TrafficMonitor.updateTraffic(monitor.downloadStats, TrafficStats.getMobileRxBytes());
                TrafficMonitor.updateTraffic(monitor.uploadStats, TrafficStats.getMobileTxBytes());
            } else {
                TrafficMonitor.updateTraffic(monitor.downloadStats, TrafficStats.getTotalRxBytes());
                TrafficMonitor.updateTraffic(monitor.uploadStats, TrafficStats.getTotalTxBytes());
            }
        } catch (Exception e) {
            Logger.error("Exception: %s", e.getMessage());
        }
        // Placed after the catch, so it runs even when sampling throws.
        rearm();
    }

    public ByteCountTask(TrafficMonitor monitor) {
        this.monitor = monitor;
    }
}
