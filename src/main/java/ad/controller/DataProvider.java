/*
 * Process-wide singleton holding app and device details shared by the ad controllers. It keeps the
 * network keys written by AdNetworkInitializer, plus the app id and user id. Both ids are mirrored
 * in PreferencesManager, so a getter can reload them after a restart. Device details exist only
 * after init is called with a context.
 */
package ad.controller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import ad.model.AdHolder;
import ad.model.AppInfo;

import java.util.Locale;

/*
data class which contain some obvious information about app and holds some static keys for its child ad networks
 */
public class DataProvider {

    public AdHolder adNetworkKeys = new AdHolder();
    public static DataProvider instance;

    public String userId;
    public AppInfo deviceInfo;
    public String appId;

    public static DataProvider getInstance() {
        if (instance == null) {
            TapsellLogger.logDebugTagged(false, "DataProvider", "make instance");
            instance = new DataProvider();
        }
        return instance;
    }

    public String getAppId() {
        // Preferences are read only while the field is null; PreferencesManager.getString passes a
        // non-null default, so after the first call the field stays set even if nothing was
        // stored.
        if (appId == null)
            appId = PreferencesManager.getInstance().getString("PREF_APP_ID");
        return appId;
    }

    public String getUserId() {
        if (userId == null) {
            userId = PreferencesManager.getInstance().getString("PREF_USER_ID");
        }
        return userId;
    }

    public void setUserId(String userId) {
        // Memory is updated first, so getUserId returns the new value at once without a
        // preferences read.
        this.userId = userId;
        PreferencesManager.getInstance().putString("PREF_USER_ID", userId);
    }

    public void init(Context context) {
        deviceInfo = buildDeviceInfo(context.getApplicationContext());
    }

    public void setAppId(String appId) {
        // Both checks run before any state changes, so a rejected id leaves the stored one in
        // place.
        if (appId == null)
            throw new RuntimeException("appId should not be null");
        if (appId.isEmpty())
            throw new RuntimeException("appId should not be empty");
        this.appId = appId;
        PreferencesManager.getInstance().putString("PREF_APP_ID", appId);
    }

    public final AppInfo buildDeviceInfo(Context context) {
        AppInfo result = new AppInfo();
        result.androidId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        result.deviceOs = "android";
        result.developmentPlatform = "android";
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable ignored) {
        }
        if (packageInfo != null) {
            result.appVersionCode = packageInfo.versionCode;
            result.appVersionName = packageInfo.versionName;
        }
        result.deviceManufacturer = Build.MANUFACTURER;
        result.deviceBrand = Build.BRAND;
        result.deviceModel = Build.MODEL;
        result.packageName = context.getPackageName();
        // The language name is given in the default locale, for example English under an English
        // locale.
        result.deviceLanguage = Locale.getDefault().getDisplayLanguage();
        result.deviceOsVersion = Build.VERSION.SDK_INT;
        return result;
    }
}
