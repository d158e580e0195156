/*
 * Reports whether a named permission is granted, via checkCallingOrSelfPermission, which during an
 * IPC call also accepts a permission held by the calling process.
 */
package ad.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Permission checks.
 */
public final class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
