/*
 * Logs a caught throwable and its stack trace at error level under the Tapsell tag.
 */
package ad.core.log;

import android.util.Log;

/**
 * Logs the SDK's caught errors.
 */
public final class ErrorLogger {
    public static void log(Throwable error) {
        Log.e("Tapsell", "error", error);
    }
}
