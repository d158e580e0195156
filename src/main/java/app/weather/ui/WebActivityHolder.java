package app.weather.ui;

import com.app.weatherclock.AirMapActivity;

/**
 * Loads the web ad page (setting hava_ad_url) into the air map screen's adWebView.
 */
public class WebActivityHolder implements Runnable {
    public final AirMapActivity activity;

    public WebActivityHolder(AirMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adWebView.getSettings().setJavaScriptEnabled(true);
        activity.adWebView.setVerticalScrollBarEnabled(false);
        activity.adWebView.setHorizontalScrollBarEnabled(false);
        activity.adWebView.loadUrl(activity.config.getConfigString(activity.getApplicationContext(), "hava_ad_url"));
        activity.adWebView.setWebViewClient(new LinkRoutingWebViewClient(this));
    }
}
