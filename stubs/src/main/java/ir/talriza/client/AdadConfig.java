// Stand-in for the Adad ad SDK (ir.talriza.client): the app's Adad settings, read from the manifest's <meta-data>.
package ir.talriza.client;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AdadConfig {
    public static String getValue(String key) {
        return getValue(key, null, false);
    }

    /** The meta-data value, or the default when it is missing. */
    public static String getValue(String key, String defaultValue, boolean optional) {
        Context context = AdadEnvironment.getInstance().getContext();
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (data != null && data.get(key) != null) {
                return String.valueOf(data.get(key));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return defaultValue;
    }
}
