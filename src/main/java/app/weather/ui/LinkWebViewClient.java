/*
 * WebViewClient for LinkActivity's page. It shows contentLayout once a page finishes, hides it on
 * a load error, and intercepts every link. A link whose decoded form holds a class name between
 * double braces opens that class as an activity. Any other link goes to an external viewer.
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

public class LinkWebViewClient extends WebViewClient
{
    public final LinkPageLoader host;


    public LinkWebViewClient(LinkPageLoader host)
    {
        super();
        this.host = host;
    }


    @Override
    public void onPageFinished(WebView view,String url)
    {
        host.activity.contentLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onReceivedError(WebView view,WebResourceRequest request,WebResourceError error)
    {
        super.onReceivedError(view,request,error);
        host.activity.contentLayout.setVisibility(View.GONE);
    }


    /**
     * Always returns true, so the WebView never navigates by itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view,String url)
    {
        String decoded = null;
        try
        {
            decoded = URLDecoder.decode(url,"UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        if (decoded.contains("{{"))
        {
            // The name runs from just after the first "{{" to the last "}}". For example,
            // "x{{a.b.C}}y" gives "a.b.C", which is then loaded with Class.forName. An unknown
            // name is only logged.
            String className = decoded.substring(decoded.indexOf("{{") + 2,decoded.lastIndexOf("}}"));
            try
            {
                Intent intent = new Intent(host.activity.getApplicationContext(),Class.forName(className));
                host.activity.startActivity(intent);
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // The raw, undecoded url is used here. If no installed app can handle it, the click is
            // silently dropped.
            Intent webIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            try
            {
                host.activity.startActivity(webIntent);
            }
            catch (android.content.ActivityNotFoundException e)
            {
                // No installed app handles this link.
            }
        }
        return true;
    }
}
