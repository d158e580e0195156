/*
 * Writes SDK log messages to Android's log under the "Adad" tag through one lazily created shared
 * instance. The static helpers info, debug, warn, error and assertion call write without the
 * override flag, so they are dropped whenever AdSettings reports ads disabled. The log and
 * logWithException helpers set the override flag, which instead applies the enabled switch and the
 * minimum level read from AdadConfig.
 */
package ad.bridge;

import android.util.Log;

import ir.talriza.client.AdadConfig;

public class AdLogger {

    public static AdLogger instance;
    public LogLevel level;
    public boolean enabled;

    public AdLogger() {
        // Level and enabled flag are read only here, once, when the shared instance is first
        // built.
        level = parseLevel(AdadConfig.getValue("AdadLoggingLevel", "warn", true));
        enabled = Boolean.parseBoolean(AdadConfig.getValue("AdadLogsEnabled", "true", true));
    }

    public static AdLogger getInstance() {
        if (instance == null)
            instance = new AdLogger();
        return instance;
    }

    /**
     * Unrecognised strings fall back to Info, and matching is case-sensitive, so "Warn" also gives
     * Info.
     */
    public static LogLevel parseLevel(String levelString) {
        switch (levelString) {
            case "info":
                return LogLevel.Info;
            case "debug":
                return LogLevel.Debug;
            case "verbose":
                return LogLevel.Verbose;
            case "warn":
                return LogLevel.Warn;
            case "error":
                return LogLevel.Error;
            case "assert":
                return LogLevel.Assert;
        }
        return LogLevel.Info;
    }

    public static void info(String message) {
        getInstance().write(message, LogLevel.Info, false);
    }

    public static void debug(String message) {
        getInstance().write(message, LogLevel.Debug, false);
    }

    public static void warn(String message) {
        getInstance().write(message, LogLevel.Warn, false);
    }

    public static void error(String message) {
        getInstance().write(message, LogLevel.Error, false);
    }

    public static void assertion(String message) {
        getInstance().write(message, LogLevel.Assert, false);
    }

    public static void log(LogLevel who, String message) {
        getInstance().write(message, who, true);
    }

    /**
     * Builds the message, then the exception text, then "At: " followed by one stack frame per
     * line; the result goes through log, so it obeys the level filter.
     */
    public static void logWithException(LogLevel who, String message, Exception e) {
        StringBuilder sb = new StringBuilder();
        sb.append(message).append('\n');
        sb.append(e.toString()).append('\n');
        StackTraceElement[] stackTrace = e.getStackTrace();
        if (stackTrace != null) {
            sb.append("At: ");
            for (StackTraceElement el : stackTrace) {
                sb.append(el.toString()).append('\n');
            }
        }
        log(who, sb.toString());
    }

    public void write(String message, LogLevel level, boolean overrideFlags) {
        // Before loadLocalSettings runs, isAdsDisabled returns true, so every non-override message
        // is dropped until settings are loaded.
        if (!overrideFlags && AdSettings.getInstance().isAdsDisabled())
            return;
        if (overrideFlags) {
            if (!enabled)
                return;
            // Filtering uses enum order: with "warn" configured (ordinal 3), Info (2) is dropped
            // while Error (4) passes.
            if (level.ordinal() < this.level.ordinal())
                return;
        }
        if (level == LogLevel.Info) {
            Log.i("Adad", message);
        } else if (level == LogLevel.Verbose) {
            Log.v("Adad", message);
        } else if (level == LogLevel.Debug) {
            Log.d("Adad", message);
        } else if (level == LogLevel.Warn) {
            Log.w("Adad", message);
        } else if (level == LogLevel.Error) {
            Log.e("Adad", message);
        } else {
            // Assert falls through to here and is written with Log.wtf.
            Log.wtf("Adad", message);
        }
    }

    /**
     * Declaration order sets severity for the ordinal comparison in write, with Debug below
     * Verbose, so reordering constants changes which messages pass.
     */
    public enum LogLevel {
        Debug,
        Verbose,
        Info,
        Warn,
        Error,
        Assert
    }
}
