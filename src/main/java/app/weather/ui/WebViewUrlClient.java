/*
 * WebViewClient for a WebFragmentHost that shows the host activity's extraContainer once a page
 * finishes loading and hides it when a load error is reported. Every link tapped in the page is
 * taken over: a link with a class name between braces starts that activity, and any other link
 * goes to an outside app through ACTION_VIEW.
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

public class WebViewUrlClient extends WebViewClient {
    public final WebFragmentHost host;

    public WebViewUrlClient(WebFragmentHost webFragmentHost) {
        host = webFragmentHost;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        host.activity.extraContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        host.activity.extraContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // If decoding throws, decoded stays null.
        String decoded = null;
        try {
            decoded = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // A link of the form ...{{fully.qualified.ClassName}}... opens that activity in the app
        if (decoded.contains("{{")) {
            String classname = decoded.substring(decoded.indexOf("{{") + 2, decoded.lastIndexOf("}}"));
            try {
                Intent intent2 = new Intent(host.activity.getApplicationContext(), Class.forName(classname));
                host.activity.startActivity(intent2);
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // Returning true even when the class is not found keeps the WebView from loading
                // the link itself.
                return true;
            }
        } else {
            // The raw, undecoded url is what is handed to the outside app.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            try {
                host.activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                // No installed app handles this link.
            }
            return true;
        }
    }
}
