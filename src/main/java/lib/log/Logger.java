/*
 * Formats each message with String.format and writes it to Android's log at info or error level
 * under one fixed tag.
 */
package lib.log;

import android.util.Log;

/** The measurement engine's log: printf-style messages under one tag. */
public final class Logger {
    public static final String TAG = "Obletia";

    public static void info(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
