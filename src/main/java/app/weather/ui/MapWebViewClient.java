/*
 * Web view client for the map page that fades the view in and keeps links out of the web view.
 * When a page finishes, it posts a FadeInRunnable on the activity's handler with a one-second
 * delay. Every link is passed to an ACTION_VIEW intent instead of loading in place.
 */
package app.weather.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.animation.AnimationSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.weatherclock.MapActivity;

public class MapWebViewClient extends WebViewClient {
    public final MapActivity activity;
    public final AnimationSet animationSet;
    public final WebView view;

    public MapWebViewClient(MapActivity activity, WebView view, AnimationSet animationSet) {
        this.activity = activity;
        this.view = view;
        this.animationSet = animationSet;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.handler.postDelayed(new FadeInRunnable(this), 1000L);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(myIntent);
        } catch (android.content.ActivityNotFoundException e) {
            // No installed app handles this link.
        }
        // Returning true, even when no app handles the link, keeps the web view on its current
        // page.
        return true;
    }
}
