/*
 * Defers each received broadcast by posting the owner's wifiStateTask to the owner's handler, so
 * the task runs on that handler's thread.
 */
package app.brabevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScanResultReceiver extends BroadcastReceiver {
  public final WifiTrafficMonitor owner;

  public ScanResultReceiver(WifiTrafficMonitor owner) {
    this.owner = owner;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    owner.handler.post(owner.wifiStateTask);
  }
}
