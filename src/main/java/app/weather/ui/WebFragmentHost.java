/*
 * Runnable that sets up the activity's WebView by enabling JavaScript and hiding both scroll bars,
 * then loads the URL stored under hava_ad_url.
 */
package app.weather.ui;

import com.app.weatherclock.NotifContentActivity;

/**
 * Configures the ad WebView and loads the remote ad URL.
 */
public class WebFragmentHost implements Runnable {
    public final NotifContentActivity activity;

    public WebFragmentHost(NotifContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.getSettings().setJavaScriptEnabled(true);
        activity.webView.setVerticalScrollBarEnabled(false);
        activity.webView.setHorizontalScrollBarEnabled(false);
        activity.webView.loadUrl(activity.appSettings.getString(activity.getApplicationContext(), "hava_ad_url"));
        // The client is attached in the same run, right after loadUrl, and gets this runnable as
        // its host.
        activity.webView.setWebViewClient(new WebViewUrlClient(this));
    }
}
