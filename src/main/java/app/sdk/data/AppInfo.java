/*
 * Copies the host package's version code and name into the ad SDK's user extra info.
 */
package app.sdk.data;

import android.content.Context;
import android.content.pm.PackageInfo;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;

/** The host app's version, as the device info reports it. */
public class AppInfo {
    /** Leaves both values unset when the package cannot be read. */
    public static void fillAppInfo(Context context, UserExtraInfo extraInfo) {
        try {
            // Flags 0 request only the basic PackageInfo, which is enough for the version fields.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            extraInfo.setAppVersionCode(info.versionCode);
            extraInfo.setAppVersionName(info.versionName);
        } catch (Exception ignored) {
        }
    }
}
