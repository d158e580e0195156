/*
 * Queues tracking URLs on one shared single-thread executor, so send returns at once and requests
 * go out one at a time in call order.
 */
package ads.network.tracking;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends tracking URLs as HTTP GETs on a worker thread.
 */
public final class TrackingUrlSender {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static void send(String url) {
        WORKER.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                // Reading the response code is what sends the request, and the body is never read.
                // Any failure, such as a malformed URL or a 15 s timeout, is only logged and not
                // retried.
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                Log.w("Tapsell", "tracking " + url + ": " + e);
            }
        });
    }
}
