/*
 * Reads the current Wi-Fi state into the monitor's wifiState field, using WIFI_STATE_UNKNOWN when
 * there is no WifiManager, then passes that state to onWifiState.
 */
package app.brabevik;

import android.net.wifi.WifiManager;

public final class WifiStateTask implements Runnable {
    public final WifiTrafficMonitor monitor;

    @Override
    public final void run() {
        if (monitor.wifiManager != null) {
            monitor.wifiState = monitor.wifiManager.getWifiState();
        }
        else {
            monitor.wifiState = WifiManager.WIFI_STATE_UNKNOWN;
        }
        monitor.onWifiState(monitor.wifiState);
    }

    public WifiStateTask(WifiTrafficMonitor monitor) {
        this.monitor = monitor;
    }
}
