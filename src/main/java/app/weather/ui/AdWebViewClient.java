/*
 * Runs the ad WebView that EqWebSetupRunnable sets up and takes over every link the page follows.
 * The activity's content panel is shown when a page finishes and hidden on a load error. A link
 * holding a {{class}} marker starts that activity of this app, but only if the app declares it.
 * Any other link is handed to an external viewer.
 */
package app.weather.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AdWebViewClient extends WebViewClient {
    public final EqWebSetupRunnable owner;

    public AdWebViewClient(EqWebSetupRunnable owner) {
        super();
        this.owner = owner;
    }

    public void onPageFinished(WebView view, String url) {
        owner.activity.contentPanel.setVisibility(View.VISIBLE);
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        owner.activity.contentPanel.setVisibility(View.GONE);
    }

    /**
     * Every path returns true, so the WebView never follows a link itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent i;
        String decodedURL = null;
        try {
            decodedURL = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A link of the form {{class name}} opens that activity of the app
        if (decodedURL.contains("{{")) {
            // Takes the text between the first {{ and the last }}. For example, a decoded link
            // ending in {{com.app.weatherclock.MainActivity}} yields
            // com.app.weatherclock.MainActivity.
            String targetActivity = decodedURL.substring(decodedURL.indexOf("{{") + 2, decodedURL.lastIndexOf("}}"));

            try {
                // Only names this app declares as activities are started; any other name falls
                // through and the click is still consumed.
                if (isDeclaredActivity(targetActivity)) {
                    i = new Intent(owner.activity.getApplicationContext(), Class.forName(targetActivity));
                    owner.activity.startActivity(i);
                    return true;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector leaves the choice of receiving app to the
            // system's resolution of a browsable VIEW link.
            i.setComponent(null);
            i.setSelector(null);
            try {
                owner.activity.startActivity(i);
            } catch (android.content.ActivityNotFoundException e) {
                // No installed app handles this link.
            }
            return true;
        }

        return true;
    }

    private boolean isDeclaredActivity(String className) {
        Context context = owner.activity.getApplicationContext();
        try {
            // ComponentName takes this app's own package, so the lookup succeeds only for
            // activities this app declares; any other name throws NameNotFoundException.
            context.getPackageManager().getActivityInfo(new ComponentName(context, className), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
