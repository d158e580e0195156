/*
 * Turns each connectivity broadcast into a posted run of the owner's wifiScanTask on the owner's
 * handler, so the task runs on that handler's thread and not inside onReceive.
 */
package app.brabevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectionChangeReceiver extends BroadcastReceiver {
  public final WifiTrafficMonitor owner;

  public ConnectionChangeReceiver(WifiTrafficMonitor owner) {
    this.owner = owner;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    WifiTrafficMonitor o = owner;
    o.handler.post(o.wifiScanTask);
  }
}
