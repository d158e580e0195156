/*
 * Builds and starts the probe's WebView on the main thread, posted by SpeedProbe.start2 with the
 * options it read. It sizes a view that is attached to no window, enables JavaScript, registers
 * ResultBridge for the injected timing script, records the default user agent, applies any
 * override and installs ProbeWebViewClient. Only then does it set startTime and load owner.url, so
 * every callback and the fullyLoaded time refer to this load.
 */
package app.probe.stats;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Runnable that sets up the WebView on the main thread.
 */
public class WebViewSetupTask implements Runnable {

    public final SpeedProbe owner;
    public final Context context;
    public final boolean cache;
    public final int width;
    public final int height;
    public final String userAgent;
    public final boolean ignoreCertificateErrors;

    public WebViewSetupTask(SpeedProbe owner, Context context, boolean cache,
            int width, int height, String userAgent, boolean ignoreCertificateErrors) {
        this.owner                  = owner;
        this.context                = context;
        this.cache                  = cache;
        this.width                  = width;
        this.height                 = height;
        this.userAgent              = userAgent;
        this.ignoreCertificateErrors = ignoreCertificateErrors;
    }

    @Override
    public void run() {
        owner.webView = new WebView(context);
        owner.webView.clearCache(cache);
        owner.webView.setDrawingCacheEnabled(true);
        // width and height are passed as raw MeasureSpec values; with no mode bits set (720 is
        // one) they are UNSPECIFIED specs, and layout below fixes the actual bounds.
        owner.webView.measure(width, height);
        owner.webView.layout(0, 0, width, height);
        WebSettings settings    = owner.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        owner.webView.addJavascriptInterface(owner.new ResultBridge(), "SPEEDCHECKEROBJECT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Captured before setUserAgentString, so the broadcast reports the default agent, not the
        // override.
        SpeedProbe.userAgent = owner.webView.getSettings().getUserAgentString();
        if (userAgent != null) {
            owner.webView.getSettings().setUserAgentString(userAgent);
        }
        owner.webView.setWebViewClient(owner.new ProbeWebViewClient(ignoreCertificateErrors));
        owner.startTime = System.currentTimeMillis();
        // owner.url is still the plain Intent URL here; onPageStarted appends to it once this load
        // begins.
        owner.webView.loadUrl(owner.url);
    }
}
