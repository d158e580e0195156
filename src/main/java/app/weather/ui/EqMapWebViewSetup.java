/*
 * Runnable that prepares the EqMapActivity ad WebView. It enables JavaScript, hides both
 * scrollbars, loads the address stored under config key "hava_ad_url" and attaches an
 * EqMapWebViewClient.
 */
package app.weather.ui;

import com.app.weatherclock.EqMapActivity;

public class EqMapWebViewSetup implements Runnable {

    public final EqMapActivity activity;

    public EqMapWebViewSetup(EqMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.adWebView.getSettings().setJavaScriptEnabled(true);
        activity.adWebView.setVerticalScrollBarEnabled(false);
        activity.adWebView.setHorizontalScrollBarEnabled(false);
        activity.adWebView.loadUrl(activity.config.getString(activity.getApplicationContext(), "hava_ad_url"));
        activity.adWebView.setWebViewClient(new EqMapWebViewClient(this));
    }
}
