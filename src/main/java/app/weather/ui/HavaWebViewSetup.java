/*
 * Sets up the week screen's ad WebView when run: JavaScript on, scroll bars hidden, and the page
 * address read from the settings key "hava_ad_url".
 */
package app.weather.ui;

import com.app.weatherclock.WeekActivity;

public class HavaWebViewSetup implements Runnable {

        public final WeekActivity activity;

        public HavaWebViewSetup(WeekActivity activity){

            this.activity = activity;

        }

        @Override
        public void run() {

            this.activity.adWebView.getSettings().setJavaScriptEnabled(true);
            this.activity.adWebView.setVerticalScrollBarEnabled(false);
            this.activity.adWebView.setHorizontalScrollBarEnabled(false);
            this.activity.adWebView.loadUrl(this.activity.settings.getString(this.activity.getApplicationContext(), "hava_ad_url"));
            // The client is attached after loadUrl has been called, and it receives this runnable.
            this. activity.adWebView.setWebViewClient(new WebPageClient(this));

        }
    }
