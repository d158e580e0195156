/*
 * Runnable that prepares the air screen's web view. It turns JavaScript on, hides both scroll
 * bars, loads the address stored under the "hava_ad_url" setting, and then attaches a
 * PageWebViewClient that keeps a reference to this runnable.
 */
package app.weather.ui;

import android.annotation.SuppressLint;

import com.app.weatherclock.AirActivity;

public class AirWebSetup implements Runnable {
    public final AirActivity activity;

    public AirWebSetup(AirActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void run() {
        this.activity.webView.getSettings().setJavaScriptEnabled(true);
        this.activity.webView.setVerticalScrollBarEnabled(false);
        this.activity.webView.setHorizontalScrollBarEnabled(false);
        this.activity.webView.loadUrl(this.activity.settings.getString(activity.getApplicationContext(), "hava_ad_url"));
        this.activity.webView.setWebViewClient(new PageWebViewClient(this));
    }
}
