/*
 * Static helpers that fill ad template views: a rating into a RatingBar or RateStarView, text into
 * a TextView, and an image URL into an ImageView through the given ImageLoader. Every helper
 * returns without effect when the target view is null. Both image helpers pass through
 * loadImageWithOptions with HIDE_IMAGE_VIEW set.
 */
package ads.nativevideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import ads.imageloader.ImageLoadOptions;
import ads.imageloader.ImageLoader;
import ir.tapsell.sdk.nativeads.views.RateStarView;

public class ViewBinder {
    public static void bindRating(View rateView, float rating) {
        if (rateView == null) return;
        // Views of any other type are left unchanged.
        if (rateView instanceof RatingBar) {
            RatingBar ratingBar = (RatingBar) rateView;
            ratingBar.setRating(rating);
            // Indicator mode makes the bar display-only, so users cannot change the shown rating.
            ratingBar.setIsIndicator(true);
        } else if (rateView instanceof RateStarView) {
            RateStarView ratingBar = (RateStarView) rateView;
            ratingBar.setRate(rating);
        }

    }

    public static void bindText(View title, String titleText) {
        if (title == null) return;
        // A null text becomes empty, so the view is cleared rather than keeping its earlier text;
        // the view must be a TextView, or the cast throws ClassCastException.
        if (titleText == null) {
            titleText = "";
        }
        ((TextView) title).setText(titleText);
    }

    public static void loadImage(ImageLoader imageLoader, View imageView, String imageUrl) {
        ImageLoadOptions options = new ImageLoadOptions();
        options.setImageViewAction(ImageLoadOptions.ImageViewAction.HIDE_IMAGE_VIEW);
        loadImageWithOptions(imageLoader, imageView, imageUrl, options);
    }

    public static void loadImageWithOptions(ImageLoader imageLoader,
                                            View imageView,
                                            String imageUrl,
                                            ImageLoadOptions options) {
        // A null loader, view, URL or options skips loading entirely and leaves the view as it
        // was.
        if (imageLoader == null ||
                imageView == null ||
                imageUrl == null ||
                options == null) return;
        // The view must be an ImageView, or the cast throws ClassCastException.
        imageLoader.displayImage(
                imageUrl,
                (ImageView) imageView,
                null,
                null,
                options
        );
    }



    public static void loadImageLowMemory(ImageLoader imageLoader,
                                          View imageView,
                                          String imageUrl) {
        ImageLoadOptions options = new ImageLoadOptions();
        // Works like loadImage but also asks for the low-memory bitmap configuration.
        options.setBitmapConfigMode(ImageLoadOptions.BitmapConfigMode.HIGHEST_CONFIG_LOW_MEMORY);
        options.setImageViewAction(ImageLoadOptions.ImageViewAction.HIDE_IMAGE_VIEW);
        loadImageWithOptions(imageLoader, imageView, imageUrl, options);
    }
}
