/*
 * Passes each download speed sample, with all its figures unchanged, to reportDownload on the
 * owning TrafficMonitor.
 */
package app.brabevik;

public final class DownloadCallback implements TrafficMonitor.SpeedListener {
    public final TrafficMonitor monitor;

    @Override
    public final void onSample(long bpsAverage, long bpsTypical, long bpsPeak, long bytes, long timeSpan, TrafficMonitor.NetworkType networkType) {
        monitor.reportDownload(bpsAverage, bpsTypical, bpsPeak, bytes, timeSpan, networkType);
    }

    public DownloadCallback(TrafficMonitor monitor) {
        this.monitor = monitor;
    }
}
