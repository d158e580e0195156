// Stand-in for the Tapsell ad SDK internals (app.sdk.core): its error log, to the Android log.
package app.sdk.core.log;

import android.util.Log;

public class Logger {
    public static void log(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
