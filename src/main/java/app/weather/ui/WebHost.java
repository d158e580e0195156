/*
 * Runs on the main thread, since every step touches the places screen's WebView. The view is
 * configured and its client attached before loadUrl, so the first page's callbacks already pass
 * through ContentWebViewClient. That client receives this host and reaches the activity through
 * it.
 */
package app.weather.ui;

import android.webkit.WebView;

import com.app.weatherclock.PlacesActivity;

/**
 * Loads the house ad page into the places screen's web view; ContentWebViewClient handles its
 * links and shows the container once the page is in.
 */
public class WebHost implements Runnable {
    public final PlacesActivity activity;

    public WebHost(PlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebView webView = activity.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new ContentWebViewClient(this));
        webView.loadUrl(activity.settings.getString(activity.getApplicationContext(), "hava_ad_url"));
    }
}
