/*
 * Builds one shared instance that gathers device, app, network and SDK identifiers into a
 * UserExtraInfo and hands them out through getters. init creates the instance once under a
 * semaphore, and getInstance returns it or throws. initialize must then run before any getter that
 * reads extraInfo, because those getters dereference it with no null check. initialize fills
 * extraInfo from DeviceInfo, AppInfo, SdkInfo and NetworkUtils, stores the app token as the
 * SdkInfo app key, and then runs the Initializer collectors. The app key, token, version strings,
 * API level and user agent are read from SdkInfo or DeviceInfo directly, not from extraInfo.
 */
package app.sdk.data;

import android.content.Context;

import app.sdk.core.log.Logger;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;

import java.util.concurrent.Semaphore;

public class DataProvider {

    /**
     * Stays null until init runs, and until then getInstance throws.
     */
    public static DataProvider instance;
    /**
     * A single permit, so only one caller at a time checks and sets instance.
     */
    public static final Semaphore lock = new Semaphore(1);
    public Context context;
    public String appToken;
    public UserExtraInfo extraInfo;

    public DataProvider(Context context, String appToken) {
        this.context = context;
        this.appToken = appToken;
    }

    public static void init(Context context, String appToken) {
        try {
            lock.acquire();
        } catch (Throwable e) {
            // Without the lock there is nothing to release, and no safe init.
            Logger.log("DataProvider", e.getMessage(), e);
            return;
        }

        // A repeated init keeps the first instance along with its original context and token, and
        // ignores the new arguments.
        if (instance == null) {
            instance = new DataProvider(context, appToken);
        }

        // Reached only when acquire succeeded, so the permit released here is the one this call
        // holds.
        lock.release();
    }

    public static DataProvider getInstance() {
        if (instance != null) {
            return instance;
        }

        throw new IllegalStateException("data provider not initialized");
    }

    public final void prepare() {
    }

    public void initialize() {
        // Each call builds a fresh UserExtraInfo, so calling initialize again rebuilds every field
        // and runs the collectors again.
        extraInfo = new UserExtraInfo();
        // getAppKey returns null until this line has run.
        SdkInfo.setAppKey(appToken);
        DeviceInfo.fillCarrierInfo(context, extraInfo);
        DeviceInfo.fillDeviceInfo(extraInfo);
        DeviceInfo.fillScreenInfo(context, extraInfo);
        DeviceInfo.fillSystemInfo(context, extraInfo);
        AppInfo.fillAppInfo(context, extraInfo);
        SdkInfo.fillUserIds(extraInfo);
        extraInfo.setDataAvailability(NetworkUtils.isMobileDataEnabled(context));
        extraInfo.setDeviceLanguage(DeviceInfo.getLanguage());
        // start is an ordinary synchronized method, so the collectors run on the thread that
        // called initialize, before it returns.
        new Initializer(context).start();
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getImei() {
        return extraInfo.getImei();
    }

    public String getNetworkType() {
        // Turns the stored TelephonyManager network type code into text.
        return String.valueOf(extraInfo.getNetworkType());
    }

    /**
     * Takes the current session seed from SessionStore and returns a percent clamped to 10..100,
     * formatted as text.
     */
    public String getSamplePercent() {
        long seed = NetworkUtils.getSessionSeed();

        return String.valueOf(NetworkUtils.getSamplePercent(context, seed));
    }

    public UserExtraInfo getExtraInfo() {
        prepare();
        return extraInfo;
    }

    public String getAppKey() {
        return SdkInfo.getAppKey();
    }

    public String getDeviceModel() {
        return extraInfo.getDeviceModel();
    }

    public String getOs() {
        return extraInfo.getOs();
    }

    public String getProtocolVersion() {
        return SdkInfo.getProtocolVersion();
    }

    public String getPlatform() {
        return SdkInfo.getPlatform();
    }

    /**
     * Returns an empty string instead of null when no ad info has been set.
     */
    public String getAdvertisingId2() {
        if (extraInfo.getAdInfo() == null) return "";
        return extraInfo.getAdInfo().getAdvertisingId();
    }

    public int getApiLevel() {
        return DeviceInfo.getSdkInt();
    }

    public String getDeviceManufacturer() {
        return extraInfo.getDeviceManufacturer();
    }

    public String getCarrier() {
        return extraInfo.getCarrier();
    }

    public String getSdkVersion() {
        return SdkInfo.getSdkVersion();
    }

    public String getAndroidId() {
        return extraInfo.getAndroidId();
    }

    /**
     * Returns null rather than false when no ad info exists, so callers can tell unknown apart
     * from not limited.
     */
    public Boolean getLimitAdTrackingEnabled2() {
        if (extraInfo.getAdInfo() == null) return null;
        return extraInfo.getAdInfo().getLimitAdTrackingEnabled();
    }

    public Boolean getDataAvailability() {
        return extraInfo.getDataAvailability();
    }

    public String getDeviceLanguage() {
        return extraInfo.getDeviceLanguage();
    }

    public String getDeviceBrand() {
        return extraInfo.getDeviceBrand();
    }

    public Float getScreenDensity() {
        return extraInfo.getScreenDensity();
    }

    public Integer getScreenHeight() {
        return extraInfo.getScreenHeight();
    }

    public Integer getScreenWidth() {
        return extraInfo.getScreenWidth();
    }

    public Integer getScreenOrientation() {
        return extraInfo.getScreenOrientation();
    }

    public Integer getAppVersionCode() {
        return extraInfo.getAppVersionCode();
    }

    public String getAppVersionName() {
        return extraInfo.getAppVersionName();
    }

    public String getUserId() {
        return extraInfo.getUserId();
    }

    public String getCustomerUserId() {
        return extraInfo.getCustomerUserId();
    }

    public String getUserAgent() {
        return DeviceInfo.getUserAgent();
    }

    public String getSdkToken() {
        return SdkInfo.getToken();
    }
}
