/*
 * Loads a banner page into a WebView and reports the outcome to a listener. It also sends ad
 * events through LocalBroadcastManager to receivers of the ad's action, which keeps them inside
 * the app process. Each event travels as the enum extra "event".
 */
package ir.talriza.client.reborn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * A banner page of the closable video ad. Its events go out as local broadcasts on the ad's action.
 */
public class BannerController {
    public final Activity activity;
    final String action;

    public BannerController(Activity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    public void sendEvent(BroadcastEvent event) {
        LocalBroadcastManager.getInstance(activity.getApplicationContext())
                .sendBroadcast(new Intent(action).putExtra("event", event));
    }

    /** Loads the page into the view and tells the listener whether it loaded. */
    void load(WebView view, String url, BannerLoadListener listener) {
        view.setWebViewClient(new WebViewClient() {
            // Reset when each page starts and set by a main-frame error, so onPageFinished reports
            // success only for a page without one, and a failed load gives onError alone.
            private boolean failed;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                failed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors from sub-resources such as images are ignored; only the main page decides
                // the outcome.
                if (request.isForMainFrame()) {
                    failed = true;
                    listener.onError(activity, error.getErrorCode(), String.valueOf(error.getDescription()));
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!failed) {
                    listener.onLoaded(activity);
                }
            }
        });
        view.loadUrl(url);
    }
}
