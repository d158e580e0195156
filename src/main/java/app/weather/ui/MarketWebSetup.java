package app.weather.ui;

import android.annotation.SuppressLint;

import com.app.weatherclock.MarketActivity;

/**
 * Sets up the web view the same way as the settings and air screens. Only the client class,
 * MarketContentWebViewClient, differs.
 */
public class MarketWebSetup implements Runnable {
    public final MarketActivity activity;

    public MarketWebSetup(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void run() {
        this.activity.webView.getSettings().setJavaScriptEnabled(true);
        this.activity.webView.setVerticalScrollBarEnabled(false);
        this.activity.webView.setHorizontalScrollBarEnabled(false);
        // All three web setups read the same "hava_ad_url" key, so they load the same configured
        // URL.
        this.activity.webView.loadUrl(this.activity.prefs.getString(activity.getApplicationContext(), "hava_ad_url"));
        this.activity.webView.setWebViewClient(new MarketContentWebViewClient(this));
    }
}
