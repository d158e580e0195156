/*
 * Runs the data collectors in order on the calling thread, choosing them by the permissions the
 * app holds. PrimaryCollector needs the primary permission. ExtendedCollector needs the primary or
 * fallback permission plus the access, state and change permissions. BasicCollector always runs,
 * and runs last. start is synchronized, so overlapping calls on one Initializer take turns.
 */
package app.sdk.data;

import android.content.Context;

import app.sdk.core.data.basic.BasicCollector;
import app.sdk.core.data.extended.ExtendedCollector;
import app.sdk.core.data.primary.PrimaryCollector;
import app.sdk.core.util.PermissionUtils;

public class Initializer {

    public Context appContext;

    public Initializer(Context context) {
        appContext = context;
    }

    public synchronized void start() {
        if (PermissionUtils.hasPrimaryPermission(appContext)) {
            new PrimaryCollector(appContext).collect();
        }

        if (PermissionUtils.hasPrimaryPermission(appContext) || PermissionUtils.hasFallbackPermission(appContext)) {
            if (PermissionUtils.hasAccessPermission(appContext) && PermissionUtils.hasStatePermission(appContext) && PermissionUtils.hasChangePermission(appContext)) {
                new ExtendedCollector(appContext).collect();
            }
        }

        new BasicCollector(appContext).collect();
    }
}
