/*
 * Exposes a bound-only service. onCreate makes one ServiceHandler per service instance, and every
 * onBind wraps it in a new Messenger, so all clients' messages reach that same handler. isAllowed
 * is a static check that callers can run before binding.
 */
package com.obletia.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Messenger;

import app.obletia.messaging.ServiceHandler;

/** The measurement service: clients bind and talk to its ServiceHandler over a Messenger. */
public class ObletiaService extends Service {
    public static final String[] PERMISSIONS = {
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
    };

    public ServiceHandler handler;

    /** Android 2.3 or later, with the location, phone-state and network-state permissions. */
    public static boolean isAllowed(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return false;
        }
        for (String permission : PERMISSIONS) {
            // The check passes when either this process or the current IPC caller holds the
            // permission; a single missing one, including the Wi-Fi state permission, fails the
            // whole check.
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new ServiceHandler(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Messenger(handler).getBinder();
    }
}
