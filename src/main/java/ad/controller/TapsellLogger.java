/*
 * Static logging helper over android.util.Log whose wrappers prefix tags with TAP_SDK_, filter by
 * level and an enabled switch, and split long messages into chunks. Warnings and errors always
 * print. Debug and info print only when enabled is true, the caller's flag is false and the level
 * is at least logLevel.
 */
package ad.controller;

import android.util.Log;

public class TapsellLogger {
    public static final int PREFIX_LENGTH = 8;
    public static boolean enabled;
    /**
     * With the default DEBUG level, VERBOSE messages are dropped unless this is lowered.
     */
    public static int logLevel = Log.DEBUG;

    public static boolean isEnabled() {
        return enabled;
    }

    public static String buildTag(String subTag) {
        // Subtags longer than 15 characters are cut to 14, so "PreferencesManager" becomes
        // "TAP_SDK_PreferencesMan", while "ResponseManager", at exactly 15, is kept whole.
        if (subTag.length() > 23 - PREFIX_LENGTH) {
            return "TAP_SDK_" + subTag.substring(0, 23 - PREFIX_LENGTH - 1);
        }
        return "TAP_SDK_" + subTag;
    }

    public static String defaultTag() {
        return buildTag("");
    }

    public static void logDebug(boolean disable, String message) {
        log(disable, Log.DEBUG, defaultTag(), message);
    }

    public static void logDebugTagged(boolean disable, String prefix, String message) {
        log(disable, Log.DEBUG, buildTag(prefix), message);
    }

    public static void logError(String message) {
        log(false, Log.ERROR, defaultTag(), message);
    }

    public static void logErrorTagged(String prefix, String message) {
        log(false, Log.ERROR, buildTag(prefix), message);
    }

    public static void logInfo(boolean disable, String prefix, String message) {
        log(disable, Log.INFO, buildTag(prefix), message);
    }

    public static boolean shouldLog(boolean condition, int lv) {
        if (lv >= Log.WARN) {
            return true; // we always log WARNING+messages!
        }
        if (!isEnabled()) {
            return false;
        }
        // A true flag suppresses only levels below WARN, since those returned earlier.
        if (condition) {
            return false;
        }
        return logLevel <= lv;
    }

    public static void log(boolean condition, int lv, String tag, String message) {
        logChunked(condition, lv, tag, message, null);
    }

    // logs message as multiple chunks equal or less than 1000 chars long.
    // useful for "too long" logs.
    public static void logChunked(boolean condition, int lv, String tag, String str, Throwable tr) {
        int maxLogLength = 1000;

        if (!shouldLog(condition, lv)) {
            return;
        }

        // Runs length/1000 + 1 times: a 2500-character message prints as chunks of 1000, 1000 and
        // 500 characters.
        for (int i = 0; i <= str.length() / maxLogLength; i++) {
            int start = i * maxLogLength;
            int end = (i + 1) * maxLogLength;
            // Clamps the last chunk to the end of the string so substring stays in range.
            end = end > str.length() ? str.length() : end;
            printLog(lv, tag, str.substring(start, end), tr);
        }
    }


    public static void printLog(int priority, String tag, String msg, Throwable tr) {
        // Priorities without a case print nothing.
        switch (priority) {
            case Log.VERBOSE:
                Log.v(tag, msg, tr);
                break;
            case Log.DEBUG:
                Log.d(tag, msg, tr);
                break;
            case Log.INFO:
                Log.i(tag, msg, tr);
                break;
            case Log.WARN:
                Log.w(tag, msg, tr);
                break;
            case Log.ERROR:
                Log.e(tag, msg, tr);
                break;
        }
    }
}
