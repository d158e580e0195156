/*
 * Checks whether the active network is a connected Wi-Fi link and switches the owner's polling to
 * match. On Wi-Fi it sets wifiAvailable and starts the scheduler. Otherwise it clears the flag,
 * reports activity 0 for Wi-Fi and stops the scheduler. In both cases onEnabledChanged receives
 * the new flag last.
 */
package app.brabevik;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkCheckTask implements Runnable {
  public final WifiTrafficMonitor owner;

  public NetworkCheckTask(WifiTrafficMonitor owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    NetworkInfo info = owner.connectivityManager.getActiveNetworkInfo();
    if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected()) {
      owner.wifiAvailable = true;
      owner.scheduler.start();
    } else {
      owner.wifiAvailable = false;
      owner.onTypeChanged(0, TrafficMonitor.NetworkType.WIFI);
      owner.scheduler.stop();
    }
    boolean enabled = owner.wifiAvailable;
    owner.onEnabledChanged(enabled);
  }
}
