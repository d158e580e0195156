/*
 * Drives the market screen's WebView through its owner MarketWebSetup. A finished page reveals the
 * activity's footer, and a load error hides it again. Every tapped link is intercepted here rather
 * than loaded by the WebView. A link is URL-decoded first. If it carries {{...}}, the app activity
 * whose fully qualified class name sits between the first {{ and the last }} is started. Any other
 * link goes to the system as an ACTION_VIEW intent.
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

public class MarketContentWebViewClient extends WebViewClient {

    public final MarketWebSetup owner;

    public MarketContentWebViewClient(MarketWebSetup owner) {

        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        owner.activity.footer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        super.onReceivedError(view, request, error);
        owner.activity.footer.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        String decodedURL = null;
        try {
            // Decoding first means an escaped marker such as %7B%7B is still recognised as {{.
            decodedURL = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A link of the form {{class.Name}} opens that activity of the app
        if (decodedURL.contains("{{")) {

            // Example: a link decoded to x{{com.app.weatherclock.WeekActivity}} yields
            // com.app.weatherclock.WeekActivity. An unknown name only prints the
            // ClassNotFoundException and nothing opens.
            String targetClassName = decodedURL.substring(decodedURL.indexOf("{{") + 2, decodedURL.lastIndexOf("}}"));
            try {
                Intent intent = new Intent(owner.activity.getApplicationContext(), Class.forName(targetClassName));
                owner.activity.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Returning true keeps the WebView on its current page instead of loading the marker
            // link.
            return true;
        } else {

            // The undecoded url is parsed, so its escapes reach the receiving app unchanged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                owner.activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                // No installed app handles this link.
            }
            return true;
        }
    }
}
