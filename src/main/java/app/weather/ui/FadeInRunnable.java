/*
 * Reveals the loaded map: makes the client's WebView visible, plays the client's animationSet on
 * it, then hides the activity's overlay.
 */
package app.weather.ui;

import android.view.View;

/**
 * Posted one second after a satellite map page has loaded: fades the map in and takes the loading
 * overlay away.
 */
public class FadeInRunnable implements Runnable {
    public final MapWebViewClient client;

    public FadeInRunnable(MapWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.view.setVisibility(View.VISIBLE);
        client.view.startAnimation(client.animationSet);
        client.activity.hideOverlay();
    }
}
