/*
 * Background loop that measures this app's network throughput for SpeedProbe.averageTopSpeed.
 * While the static sampling flag is set, it reads the uid's received plus sent byte counters,
 * sleeps intervalMs, reads them again, and appends the elapsed milliseconds and the byte delta to
 * the owner's parallel lists. Clearing the flag ends the loop after the current interval.
 */
package app.probe.stats;

import android.net.TrafficStats;

/**
 * Runnable for sampling traffic counters in a separate thread.
 */
public class TrafficSampler implements Runnable {

    public final SpeedProbe owner;
    public final int intervalMs;

    public TrafficSampler(SpeedProbe owner, int intervalMs) {
        this.owner      = owner;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        try {
            // Counters are per app uid, so all traffic of this app is counted, not only the
            // WebView's.
            int uid = android.os.Process.myUid();
            while (SpeedProbe.isSampling()) {
                long bytesStart = TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid);
                long timeStart  = System.currentTimeMillis();
                try {
                    Thread.sleep(intervalMs);
                } catch (InterruptedException ex) {
                    // An interrupt does not stop sampling; the shortened interval is still
                    // recorded with its measured elapsed time.
                    ex.printStackTrace();
                }
                long bytesEnd   = TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid);
                long timeEnd    = System.currentTimeMillis();
                // Elapsed time is measured rather than taken from intervalMs, since the sleep can
                // run longer or be cut short.
                owner.sampleTimes.add(timeEnd - timeStart);
                owner.byteCounts.add(bytesEnd - bytesStart);
            }
        } catch (Throwable th) {
            // do nothing
        }
    }
}
