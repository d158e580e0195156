/*
 * Web view client for the map ad page: it shows the activity's ad container when a page finishes
 * and hides it on a load error. Link clicks are never loaded inside the web view. A URL whose
 * decoded text holds {{ and }} launches the app class named between them, and any other URL is
 * handed to an ACTION_VIEW intent.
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

public class HostWebViewClient extends WebViewClient {
    public final MapWebSetup host;

    public HostWebViewClient(MapWebSetup mapWebSetup) {
        this.host = mapWebSetup;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        host.activity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        host.activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String decodedUrl = null;
        try {
            decodedUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // A class name between {{ and }} opens that activity of the app
        if (decodedUrl.contains("{{")) {
            int start = decodedUrl.indexOf("{{");
            int finish = decodedUrl.lastIndexOf("}}");
            // The name runs from just after the first {{ up to the last }}. For "x{{com.app.A}}",
            // start is 1 and finish is 12, so substring(3, 12) gives "com.app.A".
            String className = decodedUrl.substring(start + 2, finish);

            Class<?> targetClass = null;
            try {
                targetClass = Class.forName(className);
                Intent myIntent = new Intent(host.activity.getApplicationContext(), targetClass);
                host.activity.startActivity(myIntent);
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                host.activity.startActivity(myIntent);
            } catch (android.content.ActivityNotFoundException e) {
                // No installed app handles this link.
            }
            return true;
        }
        // Reached when the named class is not found; returning true still stops the web view from
        // loading the link.
        return true;
    }
}
