/*
 * Polls device-wide received and sent byte totals on each tick while the owner is monitoring over
 * Wi-Fi. It keeps the previous totals in the owner's lastValue and lastTotal, reports an activity
 * code through onTypeChanged, refreshes link details when a WifiManager exists, and re-arms
 * itself.
 */
package app.brabevik;

import app.brabevik.util.TimedTask;

import android.net.TrafficStats;
import android.net.wifi.WifiManager;

public final class TrafficPollTimer extends TimedTask {
  public final WifiTrafficMonitor monitor;

  public TrafficPollTimer(WifiTrafficMonitor monitor) {
    super(1000L);
    this.monitor = monitor;
  }

  @Override
  public final void onTick() {
    WifiTrafficMonitor m = monitor;
    // An early return skips start, so polling stays stopped until something restarts the timer.
    if (!m.monitoring) return;
    if (!m.wifiAvailable) return;

    long totalRx = TrafficStats.getTotalRxBytes();
    long totalTx = TrafficStats.getTotalTxBytes();
    long dRx = totalRx - m.lastValue;
    long dTx = totalTx - m.lastTotal;
    m.lastValue = totalRx;
    m.lastTotal = totalTx;

    // 1 means received only, 2 sent only, 3 both, and 0 neither; for example, dRx 500 with dTx 0
    // gives 1.
    int activity = 0;
    if (dRx > 0 && dTx > 0) {
      activity = 3;
    } else if (dRx > 0) {
      activity = 1;
    } else if (dTx > 0) {
      activity = 2;
    } else {
      activity = 0;
    }

    m.onTypeChanged(activity, TrafficMonitor.NetworkType.WIFI);
    WifiManager wm = m.wifiManager;
    if (wm != null) {
      m.onWifiManagerReady(wm);
    }

    start();
  }
}
