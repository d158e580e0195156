/*
 * Handles the messages screen's WebView through its MessagesWebSetup owner. extraContainer is
 * shown once a page finishes loading and is hidden on a load error. Every link tap is intercepted
 * and sent either to an app activity named in the link or to an external viewer.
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

public class MessagesWebViewClient extends WebViewClient {

    public final MessagesWebSetup owner;

    public MessagesWebViewClient(MessagesWebSetup owner) {
        this.owner = owner;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        owner.activity.extraContainer.setVisibility(View.VISIBLE);

    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        owner.activity.extraContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String target = null;
        try {
            // Decoding turns escaped braces such as %7B%7B into {{, so encoded markers are still
            // found.
            target = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // a link of the form {{class.name}} opens that activity of the app
        if (target.contains("{{")) {
            int idx = target.indexOf("{{");
            int last_idx = target.lastIndexOf("}}");
            // Keeps the text after the first {{ and before the last }}. Example:
            // x{{com.app.weatherclock.WeekActivity}} becomes com.app.weatherclock.WeekActivity,
            // which must be fully qualified for Class.forName.
            target = target.substring(idx + 2, last_idx);
            Class<?> cls;
            try {
                cls = Class.forName(target);
                // The application context builds the intent, but the activity starts it, so no
                // new-task flag is needed.
                Intent intent = new Intent(owner.activity.getApplicationContext(), cls);
                owner.activity.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // The undecoded url is opened, so its escapes reach the handling app intact.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                owner.activity.startActivity(i);
            } catch (android.content.ActivityNotFoundException e) {
                // No installed app handles this link.
            }
        }
        // True in both branches means the WebView never loads a tapped link itself.
        return true;
    }

}
