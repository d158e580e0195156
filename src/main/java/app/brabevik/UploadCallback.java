/*
 * Passes each upload speed sample, with all its figures unchanged, to reportUpload on the owning
 * TrafficMonitor.
 */
package app.brabevik;

public final class UploadCallback implements TrafficMonitor.SpeedListener {
    public final TrafficMonitor monitor;

    @Override
    public final void onSample(long bpsAverage, long bpsTypical, long bpsPeak, long bytes, long timeSpan, TrafficMonitor.NetworkType networkType) {
        monitor.reportUpload(bpsAverage, bpsTypical, bpsPeak, bytes, timeSpan, networkType);
    }

    public UploadCallback(TrafficMonitor monitor) {
        this.monitor = monitor;
    }
}
