// Stand-in for the Adad ad SDK (ir.talriza.client): device settings.
package ir.talriza.client;

import android.provider.Settings;

import java.util.Locale;

public class DeviceInfo {
    /** A Settings.Secure value by its constant's name, e.g. "ANDROID_ID". */
    public static String getSecureSetting(String name) {
        return Settings.Secure.getString(AdadEnvironment.getInstance().getContext().getContentResolver(),
                name.toLowerCase(Locale.ENGLISH));
    }
}
