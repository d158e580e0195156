/*
 * Forwards every call-quality event, unfiltered, to onQualityAlert of the NetworkMonitor it was
 * built with.
 */
package app.brabevik;

import app.brabevik.telephony.CallEvent;

/** The NetworkMonitor's QualityMonitor: each call-quality event goes to the monitor's alert hook. */
public final class CellQualityMonitor extends QualityMonitor {
    public final NetworkMonitor monitor;

    public CellQualityMonitor(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onQualityEvent(CallEvent event) {
        monitor.onQualityAlert(event);
    }
}
