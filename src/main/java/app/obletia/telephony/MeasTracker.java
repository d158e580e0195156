/*
 * Drives a CellMonitor subclass and a SessionMonitor together as the service's measurement engine.
 * The constructor builds the cell monitor first, because the SessionMonitor reads its locations
 * from that monitor's tracker locator. start() and stop() switch phone-state listening, the Wi-Fi
 * receivers and the periodic tasks on and off, guarded by cellMonitor.active, so each does its
 * work once per transition; update() is the periodic tick. The inner Engine turns throughput
 * samples into burst start and end reports and forwards call events, all to listener.
 */
package app.obletia.telephony;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;

import app.brabevik.TrafficMonitor;
import app.brabevik.WifiTrafficMonitor;
import app.brabevik.telephony.CallEvent;
import app.obletia.telephony.tracking.MeasController;
import app.obletia.telephony.tracking.brabevik.SessionMonitor;
import telephony.cell.CellMonitor;
import telephony.cell.MonitorConfig;
import telephony.cell.Prefs;

/**
 * The service's measurement engine: the cell and Wi-Fi monitor and the mobility sessions, both
 * reporting to listener. The mobility sessions read locations into the cell monitor's locator,
 * which the cycles need.
 */
public final class MeasTracker {
    /**
     * This must be set before samples or call events arrive, since Engine calls it without a null
     * check.
     */
    public MeasListener listener;
    public final Context context;
    /**
     * Field initializers run before the constructor body, so config and settings already exist
     * when Engine's super constructor receives them.
     */
    public final MonitorConfig config = new MonitorConfig();
    public final Prefs settings = new Prefs();
    public final CellMonitor cellMonitor;
    public final MeasController controller;

    public MeasTracker(Context context, String name) {
        this.context = context;
        cellMonitor = new Engine(context, name);
        controller = new MeasController(new SessionMonitor(cellMonitor.tracker.locator, config));
    }

    /** Does nothing while running. */
    public void start() {
        // The sessions are marked running even when the monitor was already active.
        controller.monitor.running = true;
        if (cellMonitor.active) {
            return;
        }
        cellMonitor.active = true;
        // A single listen() call covers every event; stop() passes LISTEN_NONE for the same
        // listener to undo it.
        cellMonitor.telephony.listen(cellMonitor.phoneListener, PhoneStateListener.LISTEN_CALL_STATE
                | PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_DATA_ACTIVITY
                | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_SERVICE_STATE
                | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        WifiTrafficMonitor wifi = cellMonitor.tracker.wifiMonitor;
        wifi.monitoring = true;
        // Registered only on the inactive-to-active change, because unregistering a receiver that
        // is not registered throws; stop() is guarded by active for the same reason.
        context.registerReceiver(wifi.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        context.registerReceiver(wifi.wifiReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        cellMonitor.cellInfoTask.start();
        cellMonitor.neighbourListTask.start();
    }

    /** Ends the open cycle, which goes to the upload queue. Does nothing while stopped. */
    public void stop() {
        controller.monitor.running = false;
        // The session ends before the active check, so even an already stopped tracker drops an
        // open mobility session.
        controller.monitor.endSession();
        if (!cellMonitor.active) {
            return;
        }
        cellMonitor.active = false;
        cellMonitor.telephony.listen(cellMonitor.phoneListener, PhoneStateListener.LISTEN_NONE);
        WifiTrafficMonitor wifi = cellMonitor.tracker.wifiMonitor;
        wifi.monitoring = false;
        context.unregisterReceiver(wifi.connectivityReceiver);
        context.unregisterReceiver(wifi.wifiReceiver);
        wifi.scheduler.stop();
        cellMonitor.cellInfoTask.stop();
        cellMonitor.neighbourListTask.stop();
        cellMonitor.tracker.measureTracker.stop();
        cellMonitor.tracker.endSession();
    }

    /** The fix timer's tick: rolls an expired cycle over and ends a stale mobility session. */
    public void update() {
        // The cell tracker refreshes first, then the mobility session checks whether the shared
        // location has gone stale.
        cellMonitor.tracker.refresh();
        controller.monitor.refresh();
    }

    /**
     * A data burst starts with the first throughput sample of a running measurement and ends with
     * the closing NOT_VALID sample of its stop; its start time is its id.
     */
    final class Engine extends CellMonitor {
        /**
         * Start time in milliseconds of the open burst, 0 while no burst is open.
         */
        public long burstStart;
        public TrafficMonitor.NetworkType burstType;

        Engine(Context context, String name) {
            super(context, MeasTracker.this.config, MeasTracker.this.settings, name);
        }

        @Override
        public void recordSample(long rxBytes, long txBytes, long time, TrafficMonitor.NetworkType networkType) {
            // Both sample paths feed the same burst logic, and only the network type matters; the
            // byte counts and the sample time are ignored.
            burst(networkType);
        }

        @Override
        public void reportSample(long rxBytes, long txBytes, long time, TrafficMonitor.NetworkType networkType) {
            burst(networkType);
        }

        public void burst(TrafficMonitor.NetworkType networkType) {
            // Bursts are timed by the wall clock at arrival, not by the time the sample carries.
            long now = System.currentTimeMillis();
            // A valid sample at 1000 ms opens a burst with id 1000. Later valid samples, even of
            // another type, change nothing. A NOT_VALID sample at 4000 ms then reports elapsed
            // 3000 with the opening type and resets burstStart. A NOT_VALID sample with no open
            // burst does nothing.
            if (networkType != TrafficMonitor.NetworkType.NOT_VALID && burstStart == 0) {
                burstStart = now;
                burstType = networkType;
                listener.onPeakStart(now, burstStart, 0, networkType);
            } else if (networkType == TrafficMonitor.NetworkType.NOT_VALID && burstStart != 0) {
                listener.onPeakEnd(now, burstStart, now - burstStart, burstType);
                burstStart = 0;
            }
        }

        @Override
        public void notifyEvent(CallEvent callEvent) {
            listener.onCallEvent(callEvent);
        }

        /** Sends the queue now. */
        @Override
        public void flush() {
            neighbourListTask.trigger();
        }
    }
}
