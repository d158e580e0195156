/*
 * Runnable that sets up LinkActivity's adWebView, with JavaScript on and scroll bars hidden, and
 * loads the address stored under the "hava_ad_url" config key.
 */
package app.weather.ui;

import com.app.weatherclock.LinkActivity;

public class LinkPageLoader implements Runnable
{
    public final LinkActivity activity;


    public LinkPageLoader(LinkActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void run()
    {
        activity.adWebView.getSettings().setJavaScriptEnabled(true);
        activity.adWebView.setVerticalScrollBarEnabled(false);
        activity.adWebView.setHorizontalScrollBarEnabled(false);
        activity.adWebView.loadUrl(activity.remoteConfig.getString(activity.getApplicationContext(),"hava_ad_url"));
        // The client receives this loader, so it can reach the activity's contentLayout and start
        // intents.
        activity.adWebView.setWebViewClient(new LinkWebViewClient(this));
    }
}
