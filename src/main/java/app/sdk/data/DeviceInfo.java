/*
 * Static helpers that read device facts from the Android framework and write them into a
 * UserExtraInfo, keeping no state between calls. DataProvider calls the four fill methods.
 * fillCarrierInfo reads the carrier name, network type and IMEI, fillDeviceInfo copies the Build
 * manufacturer, brand and model, fillScreenInfo records density, orientation, rotation and display
 * size, and fillSystemInfo records the Android ID, a root check and a fixed OS name. The one-line
 * accessors each wrap a single framework call, and the fill methods are built from them.
 */
package app.sdk.data;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.sdk.core.util.FileUtils;
import app.sdk.core.util.PermissionUtils;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;

import java.util.Locale;

public class DeviceInfo {

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Gives the configuration's orientation constant, such as portrait or landscape. This differs
     * from getRotation, which gives the display's current rotation.
     */
    public static int getOrientation(Configuration configuration) {
        return configuration.orientation;
    }

    public static DisplayMetrics getDisplayMetrics(Resources resources) {
        return resources.getDisplayMetrics();
    }

    public static float getDensity(DisplayMetrics displayMetrics) {
        return displayMetrics.density;
    }

    /**
     * Display.getSize writes into the Point passed to it, and its width and height follow the
     * current rotation, so a phone turned to landscape swaps x and y.
     */
    public static Point getDisplaySize(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static Display getDefaultDisplay(WindowManager windowManager) {
        return windowManager.getDefaultDisplay();
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static void fillScreenInfo(Context context, UserExtraInfo extraInfo) {
        Resources resources = getResources(context);
        Display display = getDefaultDisplay(getWindowManager(context));

        extraInfo.setScreenDensity(getDensity(getDisplayMetrics(resources)));
        // Both values are stored: the resource configuration's orientation, and the display's
        // real-time rotation.
        extraInfo.setScreenOrientation(getOrientation(getConfiguration(resources)));
        extraInfo.setScreenRealTimeOrientation(getRotation(display));

        Point size = getDisplaySize(display);
        // Pixel sizes taken under the current rotation, with y as the height and x as the width.
        extraInfo.setScreenHeight(size.y);
        extraInfo.setScreenWidth(size.x);
    }

    public static ContentResolver resolveContentResolver(Context context) {
        return context.getContentResolver();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(resolveContentResolver(context), Settings.Secure.ANDROID_ID);
    }

    public static String getLanguage() {
        // Returns the language name in the default locale, such as "English", rather than a
        // language code.
        return Locale.getDefault().getDisplayLanguage();
    }

    public static Configuration getConfiguration(Resources resources) {
        return resources.getConfiguration();
    }

    /**
     * Returns true on the first hit: build tags containing "test-keys", then each listed su or
     * Superuser path in array order. Returns false only when none of them matches.
     */
    public static boolean isRooted() {
        String tag = Build.TAGS;
        if (tag != null && tag.contains("test-keys")) {
            return true;
        }

        String file_in_system[] = {
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su"
        };

        for (String aFile_in_system : file_in_system) {
            if (FileUtils.exists(aFile_in_system)) {
                return true;
            }
        }

        return false;
    }

    public static int getRotation(Display display) {
        return display.getRotation();
    }

    public static void fillSystemInfo(Context context, UserExtraInfo extraInfo) {
        // The Android ID is read from Settings.Secure through the context's ContentResolver.
        extraInfo.setAndroidId(getAndroidId(context));
        extraInfo.setRooted(isRooted());
        // The OS is always the literal "android", whatever the device reports.
        extraInfo.setOs("android");
    }

    public static int getNetworkType(TelephonyManager telephonyManager) {
        return telephonyManager.getNetworkType();
    }

    public static void fillDeviceInfo(UserExtraInfo extraInfo) {
        extraInfo.setDeviceManufacturer(Build.MANUFACTURER);
        extraInfo.setDeviceBrand(Build.BRAND);
        extraInfo.setDeviceModel(Build.MODEL);
    }

    /**
     * Read from the http.agent system property, which gives null when the property is not set.
     */
    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    /**
     * Returns "" without phone permission, below API 26 (O), because getImei exists only from O, or
     * when the system refuses it, as it does for apps from API 29 on.
     * The lint suppressions cover these two checks being done by hand.
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    public static String getImei(Context context, TelephonyManager telephonyManager) {
        if (!PermissionUtils.hasPhonePermission(context)) {
            return "";
        }

        if (getSdkInt() < Build.VERSION_CODES.O) {
            return "";
        }
        try {
            return telephonyManager.getImei();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getCarrierName(TelephonyManager telephonyManager) {
        return telephonyManager.getNetworkOperatorName();
    }

    public static void fillCarrierInfo(Context context, UserExtraInfo extraInfo) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        extraInfo.setCarrier(getCarrierName(telephonyManager));
        extraInfo.setNetworkType(getNetworkType(telephonyManager));
        // Stores an empty string whenever getImei cannot return a value.
        extraInfo.setImei(getImei(context, telephonyManager));
    }

}
