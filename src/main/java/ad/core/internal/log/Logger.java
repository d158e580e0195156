/*
 * Writes internal messages to the Android log under the TapsellInternal tag at debug or error
 * level. A null message is written as the text null.
 */
package ad.core.internal.log;

import android.util.Log;

/**
 * The SDK's internal log.
 */
public final class Logger {
    public static void debug(String message) {
        Log.d("TapsellInternal", String.valueOf(message));
    }

    public static void error(String message) {
        Log.e("TapsellInternal", String.valueOf(message));
    }
}
