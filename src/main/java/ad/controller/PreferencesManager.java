/*
 * Singleton wrapper over one private SharedPreferences file that stores string settings for the
 * other controllers; init must run before any read or write, since getPrefs throws while the file
 * is unset.
 */
package ad.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
    public SharedPreferences prefs;
    public static PreferencesManager instance;

    public static PreferencesManager getInstance() {
        if (instance == null) {
            TapsellLogger.logDebugTagged(false, "PreferencesManager", "make instance");
            instance = new PreferencesManager();
        }
        return instance;
    }

    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            throw new RuntimeException("pref in null");
        }
        return prefs;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("tapsellPlusPreferences", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getPrefs().getString(key, "");
    }

    @SuppressLint("CommitPrefEdits")
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        // apply updates the in-memory values right away and writes to disk in the background, so a
        // following getString already sees the new value.
        editor.apply();
    }

}
