/*
 * Runs on its own thread to POST random alphanumeric bytes to a URL, counting bytesSent until
 * 209715200 bytes have gone out or another thread sets cancelled2. One 4096-byte buffer is built
 * per run and written again and again in chunked mode. Once the connection object exists,
 * finished2 is set in a finally block, so callers poll isFinished before reading bytesSent. Every
 * error is swallowed.
 */
package app.net.transfer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

public class UploadTask extends Thread {
    public int taskIndex2;
    public String url2;
    public boolean finished2;
    public long bytesSent;
    public volatile Boolean cancelled2;
    public static SecureRandom random = new SecureRandom();

    public UploadTask(int index, String url) {
        finished2 = false;
        bytesSent = 0;
        cancelled2 = false;
        taskIndex2 = index;
        url2 = url;
        cancelled2 = false;
    }

    public boolean isFinished() {
        return finished2;
    }

    public void run() {
        try {
            URL urlObj = new URL(url2);
            HttpURLConnection client = (HttpURLConnection) urlObj.openConnection();
            client.setDoOutput(true);
            client.setDoInput(true);
            client.setConnectTimeout(5000);
            client.setReadTimeout(5000);
            client.setRequestMethod("POST");
            client.setDefaultUseCaches(false);
            client.setUseCaches(false);
            // Chunked streaming sends each write as it comes, without buffering the whole body or
            // needing its length up front.
            client.setChunkedStreamingMode(4096);
            client.setRequestProperty("Connection", "close");
            try {
                OutputStream outputStream = client.getOutputStream();
                byte[] dataBuff = randomString(4096).getBytes();
                long fin = 0, begin;
                this.bytesSent = 0;
                begin = System.currentTimeMillis();
                // 209715200 is 200 × 1024 × 1024, so with 4096 bytes per step the loop runs at
                // most 51200 times.
                while (this.bytesSent < 209715200L) {
                    outputStream.write(dataBuff, 0, 4096);
                    outputStream.flush();
                    // The count rises only after a write succeeds, so a failed write leaves the
                    // total at the last full chunk.
                    this.bytesSent += 4096;
                    if (this.cancelled2) {
                        fin = System.currentTimeMillis();
                        break;
                    }
                }
                long end = System.currentTimeMillis();

            } catch (Exception ignored) {
            } finally {
                client.disconnect();
                finished2 = true;
            }
        } catch (Exception ignored) {
        }
    }

    public final String randomString(int len) {
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

}
