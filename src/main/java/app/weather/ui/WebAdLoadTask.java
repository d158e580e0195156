/*
 * One object both starts the load and receives the page callbacks. run() configures adWebView,
 * registers itself as the client and loads the hava_ad_url setting. onPageFinished and
 * onReceivedError then switch the view's visibility, and shouldOverrideUrlLoading routes every
 * link the page follows.
 */
package app.weather.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.weatherclock.RouteActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Loads the house ad page into the route screen's web view, and serves as its client: the view is
 * shown once the page has loaded, {{class.Name}} links open that activity of the app and other
 * links open outside.
 */
public class WebAdLoadTask extends WebViewClient implements Runnable {
    public final RouteActivity activity;

    public WebAdLoadTask(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adWebView.getSettings().setJavaScriptEnabled(true);
        activity.adWebView.setVerticalScrollBarEnabled(false);
        activity.adWebView.setHorizontalScrollBarEnabled(false);
        // The client is set before loadUrl, so the callbacks for the first page already reach this
        // object.
        activity.adWebView.setWebViewClient(this);
        activity.adWebView.loadUrl(activity.settings.getString(activity.getApplicationContext(), "hava_ad_url"));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.adWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // GONE rather than INVISIBLE also frees the space the ad took in the layout.
        activity.adWebView.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String decoded = url;
        try {
            // Decoding turns percent escapes such as %7B%7B into the braces the check below looks
            // for. If decoding fails, the raw url is checked instead.
            decoded = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (decoded.contains("{{")) {
            try {
                // The class name is the text between the first {{ and the last }}. For a url
                // ending in {{com.app.weatherclock.AboutActivity}} it is
                // com.app.weatherclock.AboutActivity, so the page must give the full name of an
                // activity in the app.
                String className = decoded.substring(decoded.indexOf("{{") + 2, decoded.lastIndexOf("}}"));
                activity.startActivity(new Intent(activity.getApplicationContext(), Class.forName(className)));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The original, undecoded url is opened here, so its escapes reach the handling
                // app unchanged.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (android.content.ActivityNotFoundException e) {
                // No installed app handles this link.
            }
        }
        // Returning true keeps the web view on the ad page for every link; only the intents
        // started above act on it.
        return true;
    }
}
