/*
 * Prepares EqActivity's ad WebView with JavaScript on and both scrollbars hidden, then loads the
 * URL stored under hava_ad_url. It attaches an AdWebViewClient that reaches the activity through
 * this runnable.
 */
package app.weather.ui;

import com.app.weatherclock.EqActivity;

public class EqWebSetupRunnable implements Runnable {
    public final EqActivity activity;

    public EqWebSetupRunnable(EqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adWebView.getSettings().setJavaScriptEnabled(true);
        activity.adWebView.setVerticalScrollBarEnabled(false);
        activity.adWebView.setHorizontalScrollBarEnabled(false);
        activity.adWebView.loadUrl(activity.configStore.getString(activity.getApplicationContext(), "hava_ad_url"));
        activity.adWebView.setWebViewClient(new AdWebViewClient(this));

    }

}
