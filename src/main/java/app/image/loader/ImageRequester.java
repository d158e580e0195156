/*
 * Declares an image request API, where loadImage takes a URL, a listener, maximum width and height
 * and a scale type, and returns an ImageContainer that exposes cancelRequest and getRequestUrl.
 */
package app.image.loader;

import android.widget.ImageView;

import app.image.ResponseListener;

public class ImageRequester {

    public ImageContainer loadImage(String url, ImageListener listener, int maxWidth, int maxHeight,
            ImageView.ScaleType scaleType) {
        throw null;
    }

    public interface ImageListener extends ResponseListener {
    }

    /**
     * An inner class rather than a static nested one, so each ImageContainer is tied to an
     * enclosing ImageRequester instance.
     */
    public class ImageContainer {
        public void cancelRequest() {
            throw null;
        }

        public String getRequestUrl() {
            throw null;
        }
    }
}
