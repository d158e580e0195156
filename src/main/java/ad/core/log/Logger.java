/*
 * Writes debug messages under the Tapsell tag. The flag starts false, so nothing is written until
 * setDebugMode(true) is called.
 */
package ad.core.log;

import android.util.Log;

/**
 * The SDK's public log; debug mode turns it on.
 */
public final class Logger {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void log(String message) {
        if (debugMode) {
            Log.d("Tapsell", message);
        }
    }
}
