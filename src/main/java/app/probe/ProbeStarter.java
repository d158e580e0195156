/*
 * Prepares the speed probe's stored settings by touching ProbePrefs on startup.
 */
package app.probe;

import android.content.Context;

import app.probe.util.ProbePrefs;

/** Starts the speed probe: its stored settings, with the probe's unique id made on the first start. */
public final class ProbeStarter {
    public static void initialize(Context context) {
        // The returned id is discarded; the call is made only for its side effect of creating the
        // id.
        ProbePrefs.getInstance(context).getUniqueId();
    }
}
