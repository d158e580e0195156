/*
 * Downloads a URL into a named file on one background thread and reports the outcome on the main
 * looper. Because the executor is single-threaded, downloads run one at a time in the order they
 * were submitted. On success the listener gets onDownloadComplete with the URL as its token; on
 * error it gets onDownloadFailed with the error message.
 */
package ad.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads ad files into a folder on a worker thread and reports on the main looper.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onDownloadFailed(String errorMessage);

        void onDownloadComplete(String listenerToken, File file);
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(Context context, String url, File dir, String name, DownloadListener listener) {
        worker.execute(() -> {
            File file = new File(dir, name);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Only 2xx codes pass. 200 divided by 100 is 2, while 304 or 404 give 3 or 4 and
                // fail.
                if (connection.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop. With an
                    // 8192-byte buffer it blocks rather than returning 0.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                main.post(() -> listener.onDownloadComplete(url, file));
            } catch (Exception e) {
                // Removes any partly written file, so a failed download leaves nothing behind
                // under that name.
                file.delete();
                // A null exception message is passed on as the string null.
                main.post(() -> listener.onDownloadFailed(String.valueOf(e.getMessage())));
            }
        });
    }
}
