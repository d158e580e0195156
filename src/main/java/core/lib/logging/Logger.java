/*
 * Wraps android.util.Log; String.valueOf turns a null message into the text "null".
 */
package core.lib.logging;

import android.util.Log;

/**
 * The SDK's log, on android.util.Log.
 */
public final class Logger {
    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
