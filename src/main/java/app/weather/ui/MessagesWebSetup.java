/*
 * Runnable that sets up MessagesActivity's WebView: it enables JavaScript, hides both scrollbars,
 * loads the URL stored under hava_ad_url and installs a MessagesWebViewClient given this task.
 */
package app.weather.ui;

import com.app.weatherclock.MessagesActivity;

public class MessagesWebSetup implements Runnable {

    public final MessagesActivity activity;

    public MessagesWebSetup(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.getSettings().setJavaScriptEnabled(true);
        activity.webView.setVerticalScrollBarEnabled(false);
        activity.webView.setHorizontalScrollBarEnabled(false);

        // The URL is read from appSettings each time this runs, so a changed setting takes effect
        // on the next run.
        activity.webView.loadUrl(activity.appSettings.getString(activity.getApplicationContext(), "hava_ad_url"));
        activity.webView.setWebViewClient(new MessagesWebViewClient(this));
    }

}
