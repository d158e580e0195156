/*
 * A web client for the main screen's embedded page, reached through a WebViewSetupRunnable.
 * webLayout is shown when a page finishes and hidden on a load error. Every link tap is taken
 * over: {{class name}} links start that app class, and any other link goes to the system as
 * ACTION_VIEW.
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

public class MainWebViewUrlClient extends WebViewClient{
    public final WebViewSetupRunnable owner;

    public MainWebViewUrlClient(WebViewSetupRunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        owner.activity.webLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload is called only on API 23 and later, and for any failed resource, not just
        // the main page, so one failing image also hides webLayout.
        super.onReceivedError(view, request, error);
        owner.activity.webLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String uriDecoded=null;
        try {
            // Decoding lets a percent-encoded {{ marker be found as well.
            uriDecoded = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A link of the form {{class name}} opens that class as an activity of the app
        if (uriDecoded.contains("{{")){

            int rightIndex = uriDecoded.lastIndexOf("}}");
            int leftIndex = uriDecoded.indexOf("{{");
            // For x{{com.a.B}}y the name is com.a.B: from just after the first {{ to the last }}.
            String targetActivity = uriDecoded.substring(leftIndex + 2, rightIndex);
            Class targetClass = null;
            try {
                targetClass = Class.forName(targetActivity);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // A missing class is only logged; returning true still stops the WebView from
                // loading the link.
                return true;
            }
            Intent intent = new Intent(owner.activity.getApplicationContext(), targetClass);
            owner.activity.startActivity(intent);
            return true;

        }
        // The undecoded url is used here, so its escapes reach the handling app as sent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try
        {
            owner.activity.startActivity(intent);
        }
        catch (android.content.ActivityNotFoundException e)
        {
            // No installed app handles this link.
        }
        // Every path returns true, so the WebView never navigates by itself.
        return true;
    }
}
