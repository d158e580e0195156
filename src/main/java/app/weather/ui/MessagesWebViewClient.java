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
    public boolean shouldOverrideUrlLoading(WebView view, String urll) {
        String activity = null;
        try {
            activity = URLDecoder.decode(urll, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // a link of the form {{class.name}} opens that activity of the app
        if (activity.contains("{{")) {
            int idx = activity.indexOf("{{");
            int last_idx = activity.lastIndexOf("}}");
            activity = activity.substring(idx + 2, last_idx);
            Class<?> cls;
            try {
                cls = Class.forName(activity);
                Intent intent = new Intent(owner.activity.getApplicationContext(), cls);
                owner.activity.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urll));
            try {
                owner.activity.startActivity(i);
            } catch (android.content.ActivityNotFoundException e) {
                // No installed app handles this link.
            }
        }
        return true;
    }

}
