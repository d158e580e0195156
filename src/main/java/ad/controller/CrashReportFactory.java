/*
 * Turns a throwable into an ErrorEvent for crash reporting in one pass. It fills the event's
 * message and UTC timestamp, its SDK, app, OS and device contexts, its tags, and its exception
 * with stack frames. App facts come from the Application and its package manager, device facts
 * from Build, Settings.Secure and ActivityManager, and the app id from DataProvider. The frame
 * loop walks the stack trace backwards, so the outermost call comes first.
 */
package ad.controller;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import ad.report.AppMeta;
import ad.report.DeviceMeta;
import ad.report.ErrorEvent;
import ad.report.ExceptionInfo;
import ad.report.OsInfo;
import ad.report.ReportContexts;
import ad.report.SdkInfo;
import ad.report.StackFrame;
import ad.report.StackTrace;
import ad.report.TagInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the crash report of a throwable: its type, message and frames (oldest first), with the
 * SDK, app, OS and device facts.
 */
public class CrashReportFactory {

    public static ErrorEvent create(Application application, Throwable throwable) {
        ErrorEvent event = new ErrorEvent();
        // toString gives the class name plus the message, while exception.value below holds only
        // getMessage, which may be null.
        event.message = throwable.toString();
        // The timestamp has seconds precision, is always in UTC and has no zone suffix. A new
        // formatter is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        event.timestamp = format.format(new Date());
        event.platform = "java";
        String appId = DataProvider.getInstance().appId;
        ApplicationInfo appInfo = application.getApplicationInfo();

        event.contexts = new ReportContexts();
        event.contexts.sdk = new SdkInfo();
        // The SDK version appears here as an int and again in tags.sdkVersion as a string, so the
        // two must be changed together.
        event.contexts.sdk.sdkVersionCode = 6;
        event.contexts.sdk.sdkPlatform = "android";
        AppMeta app = event.contexts.app = new AppMeta();
        app.appName = appInfo.loadLabel(application.getPackageManager()).toString();
        app.appId = appId;
        app.packageName = application.getPackageName();
        app.minSdkVersion = appInfo.minSdkVersion;
        app.targetSdkVersion = appInfo.targetSdkVersion;
        try {
            // Any failure here is swallowed. The app version fields keep their defaults and the
            // rest of the report is still built.
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(app.packageName, 0);
            app.appVersionCode = packageInfo.versionCode;
            app.appVersion = packageInfo.versionName;
        } catch (Throwable ignored) {
        }
        OsInfo os = event.contexts.os = new OsInfo();
        os.name = "Android";
        os.version = Build.VERSION.RELEASE;
        os.sdkVersion = Build.VERSION.SDK_INT;
        os.build = Build.DISPLAY;
        DeviceMeta device = event.contexts.device = new DeviceMeta();
        device.deviceId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        // These values come from ActivityManager.MemoryInfo, and availMem and totalMem are in
        // bytes.
        device.lowMemory = memory.lowMemory;
        device.freeMemory = memory.availMem;
        device.memorySize = memory.totalMem;
        // Any orientation other than landscape, including undefined, is reported as portrait.
        device.orientation = application.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
        device.fingerPrint = Build.FINGERPRINT;
        device.model = Build.MODEL;
        device.modelId = Build.ID;
        device.manufacturer = Build.MANUFACTURER;
        device.brand = Build.BRAND;

        event.tags = new TagInfo();
        event.tags.sdkPlatform = "android";
        event.tags.sdkVersion = "6";
        event.tags.appTarget = appInfo.targetSdkVersion;
        event.tags.appId = appId;
        event.tags.brand = Build.BRAND;

        event.exception = new ExceptionInfo();
        event.exception.type = throwable.getClass().getName();
        event.exception.value = throwable.getMessage();
        event.exception.stacktrace = new StackTrace();
        event.exception.stacktrace.frames = new ArrayList<>();
        StackTraceElement[] elements = throwable.getStackTrace();
        // Runs from the last element to the first. A trace of main calling run calling fail
        // becomes the frames main, run, fail in that order.
        for (int i = elements.length - 1; i >= 0; i--) {
            StackFrame frame = new StackFrame();
            frame.filename = elements[i].getFileName();
            frame.lineno = elements[i].getLineNumber();
            frame.module = elements[i].getClassName();
            frame.function = elements[i].getMethodName();
            // inApp is decided by AdController.isPlusStackTrace from the frame's class name.
            frame.inApp = AdController.isPlusStackTrace(frame.module);
            event.exception.stacktrace.frames.add(frame);
        }
        return event;
    }
}
