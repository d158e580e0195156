/*
 * Reads and writes the advertising id, the tracking limit, the user token and the user ids in the
 * SDK preferences file that SdkManager also uses. Every method that takes a Context also records
 * the application context. The getters without a Context, and saveToken, then use that recorded
 * context.
 */
package ad.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored advertising id and the user ids and token sent with ad requests.
 */
public class AdIdStore {
    private static final AdIdStore INSTANCE = new AdIdStore();
    private Context context;

    public static AdIdStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        this.context = context.getApplicationContext();
        return SdkManager.prefs(context);
    }

    public String getAdvertisingId(Context context) {
        return prefs(context).getString("advertising_id", null);
    }

    public void setAdvertisingId(Context context, String id) {
        prefs(context).edit().putString("advertising_id", id).apply();
    }

    public void setLimitAdTrackingEnabled(Context context, Boolean enabled) {
        // A null Boolean is stored as false.
        prefs(context).edit().putBoolean("limit_ad_tracking", Boolean.TRUE.equals(enabled)).apply();
    }

    public String getToken() {
        // Returns null until some method taking a Context has been called. saveToken likewise does
        // nothing before then.
        return context == null ? null : prefs(context).getString("user_token", null);
    }

    public void saveToken(String token) {
        if (context != null) {
            // This is the same key that SdkManager.setUserToken writes.
            prefs(context).edit().putString("user_token", token).apply();
        }
    }

    public String getUserId() {
        return context == null ? null : prefs(context).getString("user_id", null);
    }

    public String getCustomerUserId() {
        return context == null ? null : prefs(context).getString("app_user_id", null);
    }
}
