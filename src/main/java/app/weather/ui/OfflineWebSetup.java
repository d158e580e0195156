/*
 * Prepares OfflineActivity's WebView: it enables JavaScript, hides both scrollbars and loads the
 * URL stored under hava_ad_url in configStore. It then installs an OfflineContentWebViewClient
 * that holds this runnable.
 */
package app.weather.ui;

import com.app.weatherclock.OfflineActivity;

/**
 * Configures OfflineActivity's WebView and loads the ad URL into it.
 */
public class OfflineWebSetup implements Runnable {
    public final OfflineActivity activity;

    public OfflineWebSetup(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.getSettings().setJavaScriptEnabled(true);
        activity.webView.setVerticalScrollBarEnabled(false);
        activity.webView.setHorizontalScrollBarEnabled(false);
        String url = activity.configStore.getString(activity.getApplicationContext(), "hava_ad_url");
        activity.webView.loadUrl(url);
        activity.webView.setWebViewClient(new OfflineContentWebViewClient(this));
    }
}
