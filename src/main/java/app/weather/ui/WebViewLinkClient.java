/*
 * WebView client for the time-machine page: shows the content layout when a page finishes, hides
 * it on a load error, and takes over every link click instead of letting the WebView navigate.
 */
package app.weather.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebViewLinkClient extends WebViewClient {
    public final TimeMachineWebSetup owner;

    public WebViewLinkClient(TimeMachineWebSetup owner) {
        this.owner = owner;
    }

    public void onPageFinished(WebView paramWebView, String paramString) {
        owner.activity.contentLayout.setVisibility(View.VISIBLE);
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        owner.activity.contentLayout.setVisibility(View.GONE);
    }

    public boolean shouldOverrideUrlLoading(WebView paramWebView,
                                            String paramString) {

        String temp = null;

        try {
            // Decoding turns percent escapes back into characters, so the {{ marker is found even
            // in an encoded link, e.g. %7B%7B becomes {{.
            temp = URLDecoder.decode(paramString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Links of the form {{class.Name}} open an activity of the app by class name
        if (temp.contains("{{")) {
            // The class name is the text between the first {{ and the last }}, e.g.
            // {{com.app.weatherclock.HelpActivity}} yields com.app.weatherclock.HelpActivity; a
            // name that cannot be loaded is only printed.
            String className = temp.substring(
                    temp.indexOf("{{") + 2,
                    temp.lastIndexOf("}}"));

            try {
                Intent intent = new Intent(
                        owner.activity.getApplicationContext(),
                        Class.forName(className));
                owner.activity.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            // Other links go, undecoded, to whatever installed app handles ACTION_VIEW for that
            // URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(paramString));
            try {
                owner.activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                // No installed app handles this link.
            }
        }

        // Returning true on every path means the WebView never follows a clicked link itself.
        return true;
    }
}
