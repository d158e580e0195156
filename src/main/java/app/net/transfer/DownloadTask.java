/*
 * Runs on its own thread to fetch a URL with an uncached GET and read the body into a scratch
 * buffer, counting bytes in totalBytes until the stream ends or another thread sets cancelled. The
 * cache-status response header is kept in cacheStatus and, when non-empty, appended with a ';' to
 * CacheHeaderLog.log. Once the connection object exists, finished is set in a finally block, so
 * callers poll isFinished before reading totalBytes. Every error is swallowed.
 */
package app.net.transfer;

import app.probe.stats.CacheHeaderLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends Thread {

    public int taskIndex = 0;
    public String url = "";
    public boolean finished = false;
    public long totalBytes = 0;
    /**
     * Volatile so that a write from another thread reaches the read loop, which checks it after
     * each chunk.
     */
    public volatile Boolean cancelled = false;
    public String cacheStatus = "";

    public DownloadTask(int taskIndex, String url) {
        this.taskIndex = taskIndex;
        this.url = url;
        this.cancelled = false;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {
        try {
            URL urlObj = new URL(url);
            HttpURLConnection client = (HttpURLConnection) urlObj.openConnection();
            client.setDoInput(true);
            client.setDoOutput(false);
            client.setConnectTimeout(5000);
            client.setReadTimeout(5000);
            client.setRequestMethod("GET");
            client.setDefaultUseCaches(false);
            client.setUseCaches(false);
            client.setRequestProperty("Connection", "close");
            try {
                // Reading a header makes the connection send the request first; the value is null
                // when the response has no such header.
                cacheStatus = client.getHeaderField("CF-Cache-Status");
                if (cacheStatus != null && !cacheStatus.isEmpty()) {
                    CacheHeaderLog.log += cacheStatus + ";";
                }
            } catch (Exception ignored) {
            }
            try {
                InputStream is = client.getInputStream();
                byte[] data = new byte[4096];
                int bytesRead;
                totalBytes = 0;
                long fin = 0;
                long begin = System.currentTimeMillis();
                // Each read returns up to 4096 bytes and -1 at end of stream, so a 10000-byte body
                // could arrive as 4096, 4096 and 1808 bytes, giving a totalBytes of 10000.
                while ((bytesRead = is.read(data)) != -1) {
                    totalBytes += bytesRead;
                    if (cancelled) {
                        fin = System.currentTimeMillis();
                        break;
                    }
                }

                long end = System.currentTimeMillis();

            } catch (Exception ex) {
            } finally {
                client.disconnect();
                finished = true;
            }
        } catch (Exception ignored) {
        }
    }
}
