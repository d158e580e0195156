/*
 * A web client for LinkActivity's page. It hides the loading overlay when a page finishes and
 * takes over every link click, so the WebView never navigates by itself. A link whose decoded text
 * contains {{ starts the app class named between the brackets. Any other link goes to the system
 * as an ACTION_VIEW intent.
 */
package app.weather.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.weatherclock.LinkActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LinkMainWebViewClient extends WebViewClient {

    public final LinkActivity activity;

    public LinkMainWebViewClient(LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String decoded = null;
        try {
            // Decoding turns escapes such as %7B%7B back into {{, so a percent-encoded marker is
            // found too.
            decoded = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // A link of the form {{class name}} opens that screen of the app
        if (decoded.contains("{{")) {

            int first_bracket_marker = decoded.indexOf("{{");
            int last_bracket_marker = decoded.lastIndexOf("}}");

            // The name runs from just after the first {{ to the last }}; for example,
            // x{{com.a.B}}y gives com.a.B.
            String class_name = decoded.substring(first_bracket_marker + 2, last_bracket_marker);

            try {
                Intent intent = new Intent(activity.getApplicationContext(), Class.forName(class_name));
                activity.startActivity(intent);
                // Returning true in both branches keeps the WebView from loading the link, even
                // when the class is not found.
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return true;
            }

        } else {
            // The undecoded url is parsed here, so its escapes reach the handling app as sent.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                // No installed app handles this link.
            }
            return true;
        }

    }

}
