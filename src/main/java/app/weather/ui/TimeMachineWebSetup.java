/*
 * Turns on JavaScript, hides both scroll bars and loads the URL saved under hava_ad_url into the
 * activity's web view, then hands link handling to a WebViewLinkClient built from this runnable.
 */
package app.weather.ui;

import com.app.weatherclock.TimeMachineActivity;

/**
 * Loads the ad page into the time machine web view
 */

public class TimeMachineWebSetup implements Runnable
{
    public final TimeMachineActivity activity;

    public TimeMachineWebSetup(TimeMachineActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.webView.getSettings().setJavaScriptEnabled(true);
        activity.webView.setVerticalScrollBarEnabled(false);
        activity.webView.setHorizontalScrollBarEnabled(false);

        String url = activity.prefs.getString(activity.getApplicationContext(), "hava_ad_url");
        activity.webView.loadUrl(url);
        activity.webView.setWebViewClient(new WebViewLinkClient(this));
    }
}
