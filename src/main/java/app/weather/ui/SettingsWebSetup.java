/*
 * Runnable that prepares the settings screen's web view. It turns JavaScript on, hides both scroll
 * bars, loads the address stored under "hava_ad_url", and then attaches an OfflineWebViewClient
 * that keeps a reference to this runnable.
 */
package app.weather.ui;

import android.annotation.SuppressLint;

import com.app.weatherclock.SettingsActivity;

public class SettingsWebSetup implements Runnable {
    public final SettingsActivity activity;

    public SettingsWebSetup(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void run() {
        this.activity.webView.getSettings().setJavaScriptEnabled(true);
        this.activity.webView.setVerticalScrollBarEnabled(false);
        this.activity.webView.setHorizontalScrollBarEnabled(false);
        this.activity.webView.loadUrl(this.activity.settings.getString(activity.getApplicationContext(), "hava_ad_url"));
        this.activity.webView.setWebViewClient(new OfflineWebViewClient(this));
    }
}
