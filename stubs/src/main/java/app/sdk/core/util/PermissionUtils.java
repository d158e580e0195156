// Stand-in for the Tapsell ad SDK internals (app.sdk.core): the permission checks in front of its data collectors.
package app.sdk.core.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {
    public static boolean hasPhonePermission(Context context) {
        return has(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasPrimaryPermission(Context context) {
        return has(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasFallbackPermission(Context context) {
        return has(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasAccessPermission(Context context) {
        return has(context, Manifest.permission.ACCESS_WIFI_STATE);
    }

    public static boolean hasStatePermission(Context context) {
        return has(context, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    public static boolean hasChangePermission(Context context) {
        return has(context, Manifest.permission.CHANGE_WIFI_STATE);
    }

    private static boolean has(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
