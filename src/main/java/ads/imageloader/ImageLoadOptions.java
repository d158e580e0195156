/*
 * Holds two per-request settings that ImageLoader reads: whether a failed load hides the view, and
 * which bitmap format decoding prefers. The defaults keep the view and prefer ARGB_8888.
 */
package ads.imageloader;

import android.graphics.Bitmap;

/**
 * How an image is decoded and what happens to its view when it can't be loaded.
 */
public class ImageLoadOptions {
    public enum ImageViewAction { KEEP_IMAGE_VIEW, HIDE_IMAGE_VIEW }

    public enum BitmapConfigMode {
        /**
         * RGB_565 stores 2 bytes per pixel and no alpha, half the 4 bytes of ARGB_8888.
         */
        DEFAULT(Bitmap.Config.ARGB_8888), HIGHEST_CONFIG_LOW_MEMORY(Bitmap.Config.RGB_565);

        final Bitmap.Config config;

        BitmapConfigMode(Bitmap.Config config) {
            this.config = config;
        }
    }

    ImageViewAction imageViewAction = ImageViewAction.KEEP_IMAGE_VIEW;
    BitmapConfigMode bitmapConfigMode = BitmapConfigMode.DEFAULT;

    public void setImageViewAction(ImageViewAction action) {
        imageViewAction = action;
    }

    public void setBitmapConfigMode(BitmapConfigMode mode) {
        bitmapConfigMode = mode;
    }
}
