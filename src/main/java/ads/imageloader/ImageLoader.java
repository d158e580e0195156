/*
 * Fetches an image URL on one of two pool threads and decodes it with the options' preferred
 * bitmap config. It then posts to the main thread, where a bitmap fills the view and runs
 * onLoaded, while any failure may hide the view and runs onFailed.
 */
package ads.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs into image views: fetched on a worker thread, shown on the main thread.
 */
public class ImageLoader {
    private final ExecutorService worker = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Shows the image; onLoaded or onFailed, when given, run after. */
    public void displayImage(String url, ImageView view, Runnable onLoaded, Runnable onFailed, ImageLoadOptions options) {
        // Tagging the view with its URL before the fetch lets a later call on the same view
        // supersede this one, because the posted result checks the tag first.
        view.setTag(url);
        worker.execute(() -> {
            // bitmap stays null when any exception is thrown, such as a bad URL or a network
            // error, and also when decodeStream cannot decode the data; both cases take the
            // failure path.
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                BitmapFactory.Options decode = new BitmapFactory.Options();
                decode.inPreferredConfig = options.bitmapConfigMode.config;
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in, null, decode);
                }
            } catch (Exception ignored) {
            }
            // A final copy, because the lambda below can only capture effectively final locals.
            Bitmap result = bitmap;
            main.post(() -> {
                // A superseded load runs neither callback and leaves the view as it is.
                if (!url.equals(view.getTag())) {
                    return;
                }
                if (result != null) {
                    view.setImageBitmap(result);
                    if (onLoaded != null) onLoaded.run();
                } else {
                    if (options.imageViewAction == ImageLoadOptions.ImageViewAction.HIDE_IMAGE_VIEW) {
                        view.setVisibility(View.GONE);
                    }
                    if (onFailed != null) onFailed.run();
                }
            });
        });
    }
}
