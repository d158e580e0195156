/*
 * Builds two heartbeat broadcast intents, but only when the stored setting v3_keepalive_enabled
 * equals 1. Each sendHeartbeats call broadcasts both through the held context.
 */
package app.weather.ui;

import android.content.Context;
import android.content.Intent;

public class KeepAliveHelper {

    public Context context;

    public Intent mcsHeartbeat;

    public Intent gtalkHeartbeat;

    public KeepAliveHelper(Context mContext) {

        // The setting is read once here, so changing it later does not affect a helper that
        // already exists.
        AppSettings settings = new AppSettings();

        context = mContext;

        if (settings.getInt(context, "v3_keepalive_enabled") == 1) {
            try {
                gtalkHeartbeat = new Intent("com.google.android.intent.action.GTALK_HEARTBEAT");
                mcsHeartbeat = new Intent("com.google.android.intent.action.MCS_HEARTBEAT");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendHeartbeats() {

        context.sendBroadcast(gtalkHeartbeat);
        context.sendBroadcast(mcsHeartbeat);

    }


}
