/*
 * Stores SDK settings in the private preferences file tapsell_sdk. The file is always opened
 * through the application context, so an Activity is never held. AdIdStore and AdHelper read and
 * write the same file, and the user token and app user id written here are what AdIdStore's
 * getters return.
 */
package ad.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored settings: key, user token, debug and permission modes, app user id.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private Context context;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("tapsell_sdk", Context.MODE_PRIVATE);
    }

    public void registerContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getSdkKey(Context context) {
        return prefs(context).getString("sdk_key", null);
    }

    public void setSdkKey(Context context, String key) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after the call sees the new value.
        prefs(context).edit().putString("sdk_key", key).apply();
    }

    public void setUserToken(Context context, String token) {
        prefs(context).edit().putString("user_token", token).apply();
    }

    public void setDebugMode(Context context, boolean debug) {
        prefs(context).edit().putBoolean("debug_mode", debug).apply();
    }

    public void setPermissionHandlerMode(Context context, int mode) {
        prefs(context).edit().putInt("permission_handler_mode", mode).apply();
    }

    public void setAppUserId(Context context, String appUserId) {
        prefs(context).edit().putString("app_user_id", appUserId).apply();
    }
}
