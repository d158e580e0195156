/*
 * Takes over every link the page opens. If the decoded URL holds a {{...}} marker, the activity
 * class named inside it is launched; any other URL is sent out as an ACTION_VIEW intent. The
 * client also shows the host activity's full ad container when a page finishes and hides it when a
 * resource error is reported.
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

/**
 * Handles in-app link routing for URLs that use the "{{ClassName}}" convention;
 * other links are opened with an ACTION_VIEW intent.
 */
public class LinkRoutingWebViewClient extends WebViewClient {
    public final WebActivityHolder host;

    public LinkRoutingWebViewClient(WebActivityHolder host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String decodedURL = null;
        try {
            // The URL is percent-decoded as UTF-8 first, so a marker encoded as %7B%7B is still
            // found.
            decodedURL = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (decodedURL.contains("{{")) {
            // The class name is the text between the first {{ and the last }}. For example,
            // go{{a.b.Main}} gives a.b.Main, which Class.forName must find in the app or the
            // launch is skipped.
            String className = decodedURL.substring(decodedURL.indexOf("{{") + 2, decodedURL.lastIndexOf("}}"));

            try {
                final Intent intent = new Intent(host.activity.getApplicationContext(), Class.forName(className));
                host.activity.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // This branch uses the raw URL, not the decoded one.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                host.activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                // No installed app handles this link.
            }
        }
        // Returning true stops the WebView from loading the link itself, in both branches.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        host.activity.fullAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        host.activity.fullAdContainer.setVisibility(View.GONE);
    }
}
