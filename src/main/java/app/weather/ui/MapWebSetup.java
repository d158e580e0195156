/*
 * Runnable that prepares the map activity's web view: it enables JavaScript, hides both scroll
 * bars and loads the URL stored under "hava_ad_url". It then attaches a HostWebViewClient, which
 * controls the ad container and link handling.
 */
package app.weather.ui;

import com.app.weatherclock.MapActivity;

public class MapWebSetup implements Runnable {
    public final MapActivity activity;

    public MapWebSetup(MapActivity mapActivity) {
        activity = mapActivity;
    }

    @Override
    public void run() {
        activity.webView.getSettings().setJavaScriptEnabled(true);
        activity.webView.setVerticalScrollBarEnabled(false);
        activity.webView.setHorizontalScrollBarEnabled(false);
        activity.webView.loadUrl(activity.preferences.getString(activity.getApplicationContext(), "hava_ad_url"));
        activity.webView.setWebViewClient(new HostWebViewClient(this));
    }
}
