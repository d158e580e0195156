/*
 * Static holder for SDK identity: the app key set by DataProvider.initialize, fixed platform, SDK
 * version and protocol strings, and a token cached in memory and persisted through AdIdStore.
 * getToken reads the store whenever the cache is null or empty, and setToken updates both the
 * cache and the store.
 */
package app.sdk.data;

import ad.core.AdIdStore;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;

public class SdkInfo {
    public static String cachedToken;
    public static String appKey;

    public static String getAppKey() {
        return appKey;
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String getSdkVersion() {
        return "4.1.6";
    }

    public static String getProtocolVersion() {
        return "1";
    }

    public static String getToken() {
        // While the cache is null or empty, every call reads AdIdStore again, until a non-empty
        // token turns up.
        if (cachedToken == null || cachedToken.isEmpty()) {
            loadToken();
        }

        return cachedToken;
    }

    public static void setToken(String token) {
        cachedToken = token;
        storeToken(token);
    }

    public static void loadToken() {
        cachedToken = AdIdStore.getInstance().getToken();
    }

    public static void storeToken(String token) {
        AdIdStore.getInstance().saveToken(token);
    }

    public static void setAppKey(String appKey) {
        SdkInfo.appKey = appKey;
    }

    /**
     * Copies both the user id and the customer user id from AdIdStore into the info object.
     */
    public static void fillUserIds(UserExtraInfo extraInfo) {
        extraInfo.setUserId(AdIdStore.getInstance().getUserId());
        extraInfo.setCustomerUserId(AdIdStore.getInstance().getCustomerUserId());
    }
}
