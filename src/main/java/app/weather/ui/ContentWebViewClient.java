/*
 * Web view client for a hosted page. It shows the extra container when a page finishes and hides
 * it on a load error. It also takes over every link tap: if the decoded link names a class in
 * double braces, it opens that app activity; otherwise it hands the raw link to an external
 * viewer.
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
 * WebViewClient which manages url clicks and page readiness
 */

public class ContentWebViewClient extends WebViewClient
{
    public final WebHost owner;

    public ContentWebViewClient(WebHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        owner.activity.extraContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        super.onReceivedError(view, request, error);
        owner.activity.extraContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        String decoded = null;

        try {
            decoded = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // "{{class name}}" in the url opens that activity of the app
        if (decoded.contains("{{")) {
            // Takes the text between the first "{{" and the last "}}", so
            // "x{{com.app.weatherclock.HelpActivity}}" yields com.app.weatherclock.HelpActivity.
            // An unknown class name is printed and nothing opens.
            String className = decoded.substring(decoded.indexOf("{{") + 2, decoded.lastIndexOf("}}"));
            try {
                Intent toClass = new Intent(owner.activity.getApplicationContext(), Class.forName(className));
                owner.activity.startActivity(toClass);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // The undecoded link is used here. If no app can view it, the tap is silently dropped.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try
            {
                owner.activity.startActivity(intent);
            }
            catch (android.content.ActivityNotFoundException e)
            {
                // No installed app handles this link.
            }
        }
        // Returning true means the web view never loads a tapped link itself.
        return true;
    }
}
