// Stand-in for the Adad ad SDK (ir.talriza.client): the SDK's preference store.
package ir.talriza.client;

import android.content.SharedPreferences;

public class AdadPreferences {
    public static SharedPreferences prefs() {
        return AdadEnvironment.getInstance().getContext().getSharedPreferences("adad", 0);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
