/*
 * Sets up the forecast WebView when posted as a Runnable, with JavaScript on and both scrollbars
 * off. It loads the URL stored under "hava_ad_url" and then sets a MainWebViewUrlClient that holds
 * this runnable.
 */
package app.weather.ui;

import com.app.weatherclock.MainActivity;

public class WebViewSetupRunnable implements Runnable {
    public final MainActivity activity;

    public WebViewSetupRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.forecastWebView.getSettings().setJavaScriptEnabled(true);
        activity.forecastWebView.setVerticalScrollBarEnabled(false);
        activity.forecastWebView.setHorizontalScrollBarEnabled(false);
        activity.forecastWebView.loadUrl(activity.settings.getString(activity.getApplicationContext(),"hava_ad_url"));
        activity.forecastWebView.setWebViewClient(new MainWebViewUrlClient(this));
    }
}
