package ir.talriza.client.reborn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import c.p.a.b_2;

/**
 * Receiver bound to one action string, fixed at construction.
 */
public abstract class ActionReceiver extends BroadcastReceiver {

    public final String action;
    public boolean registered = false;

    public ActionReceiver(String action) {
        this.action = action;
    }

    public void register(Context context) {
        // Registration is skipped only while registered is true. This method does not change that
        // flag.
        if (!registered) {
            // The filter matches only the action passed to the constructor.
            final IntentFilter filter = new IntentFilter(action);
            b_2.a(context).a(this, filter);
        }
    }

}
