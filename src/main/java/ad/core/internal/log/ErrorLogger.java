/*
 * Logs an internal error and its stack trace at error level under the TapsellInternal tag.
 */
package ad.core.internal.log;

import android.util.Log;

/**
 * Reports the SDK's internal errors to the log.
 */
public final class ErrorLogger {
    public static void report(Throwable error) {
        Log.e("TapsellInternal", "error", error);
    }
}
