/*
 * Pairs a Volley NetworkImageView with a fade-in flag so it can serve as an
 * ImageRequester.ImageListener; both fields are final and set once.
 */
package app.image.loader;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Image listener bound to a {@link NetworkImageView}.
 */
public class NetworkImageListener implements ImageRequester.ImageListener {

    public final NetworkImageView coverView;

    public final boolean fadeIn;

    public NetworkImageListener(NetworkImageView cover, boolean _fadeIn) {

        this.coverView = cover;

        this.fadeIn = _fadeIn;

    }

}
