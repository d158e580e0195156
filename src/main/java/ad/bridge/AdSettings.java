/*
 * Holds the SDK's settings in two layers, local values loaded from AdadConfig and remote values
 * applied from server JSON, and answers each query from the remote layer first, then the local
 * one. A null field means unset, so a remote value only takes over once the server has sent it.
 * When both layers are unset a getter logs an error and returns a fixed fallback.
 * loadLocalSettings should run first, since until then isAdsDisabled reports true and AdLogger
 * drops its normal messages.
 */
package ad.bridge;

import org.json.JSONException;
import org.json.JSONObject;

import ir.talriza.client.AdadConfig;

public class AdSettings {

    public static AdSettings instance;

    public SettingsValues remoteSettings;
    public SettingsValues localSettings;

    public AdSettings() {
        remoteSettings = new SettingsValues();
        localSettings = new SettingsValues();
    }

    public static AdSettings getInstance() {
        if (instance == null)
            instance = new AdSettings();
        return instance;
    }

    public void loadLocalSettings() {
        // The local layer always gets a concrete adsDisabled, so after loading isAdsDisabled no
        // longer reaches the uninitialised fallback.
        localSettings.adsDisabled = false;
        // Boolean.parseBoolean treats any text other than a case-insensitive "true" as false.
        localSettings.testMode = Boolean.parseBoolean(AdadConfig.getValue("AdadTestMode", "true", false));
        localSettings.credentials[0] = AdadConfig.getValue("PACKAGE_NAME");
        localSettings.credentials[1] = AdadConfig.getValue("AdadToken", "", false);
        localSettings.bannersEnabled = Boolean.parseBoolean(AdadConfig.getValue("AdadBannersEnabledOnStart", "true", true));
    }

    /**
     * Writes the remote layer, so a runtime change overrides the AdadBannersEnabledOnStart value
     * from config.
     */
    public void setBannersEnabled(boolean enabled) {
        remoteSettings.bannersEnabled = enabled;
    }

    public boolean isBannersEnabled() {
        if (remoteSettings.bannersEnabled != null)
            return remoteSettings.bannersEnabled;
        if (localSettings.bannersEnabled != null)
            return localSettings.bannersEnabled;
        // The fallback of true means banners count as enabled when nothing has been loaded.
        AdLogger.error("Settings are not initialized.");
        return true;
    }

    public boolean isTestMode() {
        if (remoteSettings.testMode != null)
            return remoteSettings.testMode;
        if (localSettings.testMode != null)
            return localSettings.testMode;
        AdLogger.error("Settings are not initialized.");
        return false;
    }

    public boolean isAdsDisabled() {
        if (remoteSettings.adsDisabled != null)
            return remoteSettings.adsDisabled;
        if (localSettings.adsDisabled != null)
            return localSettings.adsDisabled;
        // logged past the ads-disabled check, which would call back here
        AdLogger.log(AdLogger.LogLevel.Error, "Settings are not initialized.");
        // Ads are treated as disabled until some layer sets the flag.
        return true;
    }

    /***
     * @return Android application package name.
     */
    public String getPackageName() {
        if (remoteSettings.credentials[0] != null)
            return remoteSettings.credentials[0];
        if (localSettings.credentials[0] != null)
            return localSettings.credentials[0];
        AdLogger.error("Settings are not initialized.");
        return "";
    }

    /***
     * @return The Adad token, or an empty string when settings are not initialized.
     */
    public String getToken() {
        if (remoteSettings.credentials[1] != null)
            return remoteSettings.credentials[1];
        if (localSettings.credentials[1] != null)
            return localSettings.credentials[1];
        AdLogger.error("Settings are not initialized.");
        return "";
    }

    /***
     * Converts package id, and token to json format.
     */
    public String toJsonString() {
        // Writes the package name and token under the same "114rr" and "115rr" keys that
        // applyServerSettings reads credentials from.
        JSONObject obj = new JSONObject();
        try {
            obj.put("114rr", getPackageName());
            obj.put("115rr", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Applies at most one kind of setting per call, checked in the order "56x", "57x", "60x", so a
     * payload with both "56x" and "60x" only updates adsDisabled. Returns true when something was
     * applied, and false when no known key is present or reading a value throws, for example when
     * "57x" arrives without "114rr".
     */
    public boolean applyServerSettings(JSONObject data) {
        try {
            if (data.has("56x"))
                remoteSettings.adsDisabled = data.getBoolean("56x");
            else if (data.has("57x")) {
                remoteSettings.credentials[0] = data.getString("114rr");
                remoteSettings.credentials[1] = data.getString("115rr");
            } else if (data.has("60x")) {
                remoteSettings.testMode = data.getBoolean("60x");
            } else
                return false; // not processed
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Boxed types let null stand for a value that was never provided, which the getters rely on to
     * fall back between layers.
     */
    private static class SettingsValues {
        public Boolean adsDisabled;
        public Boolean testMode;
        public Boolean bannersEnabled;
        public String[] credentials;

        public SettingsValues() {
            credentials = new String[] { null, null }; // package, token
            adsDisabled = null;
            testMode = null;
            bannersEnabled = null;
        }
    }
}
