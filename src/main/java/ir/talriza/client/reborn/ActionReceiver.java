/*
 * Base for receivers bound to a single local-broadcast action. A subclass passes the action string
 * to the constructor, then calls register to subscribe itself once through LocalBroadcastManager.
 */
package ir.talriza.client.reborn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class ActionReceiver extends BroadcastReceiver {

    public final String action;
    /**
     * Set to true before registerReceiver runs and never cleared here, so after any unregistering
     * elsewhere a later register call will not subscribe again.
     */
    public boolean registered = false;

    public ActionReceiver(String action) {
        this.action = action;
    }

    public void register(Context context) {
        // Registration is skipped while registered is true, so a second call adds no duplicate.
        if (!registered) {
            registered = true;
            final IntentFilter filter = new IntentFilter(action);
            LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        }
    }

}
