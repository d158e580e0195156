/*
 * Serializes the response to JSON with a new Gson instance and writes it to the debug log.
 */
package ad.core.util;

import android.util.Log;

import com.google.gson.Gson;

/**
 * Logs an ad server response when the server asks for it.
 */
public final class ResponseLogger {
    public static void log(Object response) {
        Log.d("Tapsell", new Gson().toJson(response));
    }
}
