/*
 * Holds a shared log string and a helper that downloads a capped amount of a URL's body.
 */
package app.probe.stats;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The cache statuses that downloads saw, and a small GET helper. */
public final class CacheHeaderLog {
    /** "CF-Cache-Status" values of the downloads, each followed by ';'. */
    public static String log = "";

    /** The body of a GET as UTF-8, at most maxBytes of it; "" on any failure. */
    public static String fetchUrl(String url, long maxBytes) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The connect and read timeouts are each 5 s, so a stalled server ends in the catch
            // and returns "".
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                // Each read asks for at most the smaller of 4096 bytes and what remains, so with
                // maxBytes 10000 it reads 4096, 4096 and 1808 bytes and then stops. A maxBytes of
                // 0 or less reads nothing and returns "".
                while (body.size() < maxBytes && (read = in.read(buffer, 0, (int) Math.min(buffer.length, maxBytes - body.size()))) != -1) {
                    body.write(buffer, 0, read);
                }
                return body.toString("UTF-8");
            } finally {
                // Runs after the stream closes, on success and on failure alike.
                connection.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
