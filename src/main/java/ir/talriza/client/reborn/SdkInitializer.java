/*
 * Provides one shared instance that makes blocking GET requests, so each call holds its thread
 * until an answer or a timeout. Each request opens its own connection with 15-second connect and
 * read timeouts and always disconnects.
 */
package ir.talriza.client.reborn;

import java.net.HttpURLConnection;
import java.net.URL;

import core.lib.network.Response;

/**
 * Sends the SDK's HTTP GET requests. A 2xx answer gives its body under "Body"; any other answer or
 * failure gives the reason under "Cause".
 */
public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();
    static final int TIMEOUT_MS = 15000;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public Response<String> request(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try {
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    return new Response<>(false, "Cause", "HTTP " + code);
                }
                return new Response<>(true, "Body", new String(FileUtils.readAll(connection.getInputStream()), "UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any exception, such as a bad URL or a timeout, becomes a failed Response, and a null
            // exception message becomes the text "null".
            return new Response<>(false, "Cause", String.valueOf(e.getMessage()));
        }
    }
}
