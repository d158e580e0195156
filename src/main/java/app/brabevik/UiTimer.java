/*
 * A TimedTask whose every tick calls refresh on the monitor it was built with.
 */
package app.brabevik;

import app.brabevik.util.TimedTask;

/** Fires at the end of the current cycle so that refresh() rolls it over. */
public final class UiTimer extends TimedTask {
    public final NetworkMonitor monitor;

    public UiTimer(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onTick() {
        monitor.refresh();
    }
}
