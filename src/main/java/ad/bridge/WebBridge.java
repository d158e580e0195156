/*
 * Exposes an ad view's client calls to JavaScript. Each call either answers at once with a
 * tracking key or a location, or posts its work to the view's handler, so that view and master
 * changes run on that handler's thread. Commands are parsed from JSON before they are posted. The
 * bridge listens for preference changes from construction until dispose is called.
 */
package ad.bridge;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ir.talriza.client.AdView;
import ir.talriza.client.AdadPreferences;
import ir.talriza.client.ClientInterface;

/**
 * The "adad" JavaScript interface of an ad view: the client's calls into the SDK. Calls arrive off
 * the UI thread, so view changes are posted to the view.
 */
public class WebBridge implements ClientInterface {
    private final AdView webView;
    /**
     * This is kept in a field because SharedPreferences holds change listeners only weakly.
     * dispose must be called to unregister it.
     */
    private final PrefChangeListener prefListener = new PrefChangeListener(this);

    public WebBridge(AdView webView) {
        this.webView = webView;
        AdadPreferences.prefs().registerOnSharedPreferenceChangeListener(prefListener);
    }

    public static AdView getWebView(WebBridge bridge) {
        return bridge.webView;
    }

    @JavascriptInterface
    public void clientReady() {
        webView.mHandler.post(webView::clientStatedReady);
    }

    @JavascriptInterface
    public void command(String json) throws JSONException {
        // Parsing happens on the calling thread, so malformed JSON throws back to the script and
        // nothing is posted.
        JSONObject command = new JSONObject(json);
        webView.mHandler.post(() -> MasterAdView.handleCommand(command));
    }

    @JavascriptInterface
    public void clientCommand(String json) throws JSONException {
        JSONObject command = new JSONObject(json);
        Map<String, Object> data = new HashMap<>();
        // Copies only the top-level keys into a map. Nested objects and arrays stay as JSONObject
        // or JSONArray values.
        for (Iterator<String> keys = command.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, command.get(key));
        }
        webView.mHandler.post(() -> MasterAdView.handleClientCommand(data));
    }

    @JavascriptInterface
    public void setDimensions(boolean multiplyDensity, int width, int height) {
        webView.mHandler.post(new DimensionUpdateTask(webView, multiplyDensity, width, height));
    }

    @JavascriptInterface
    public void setVisibility(String visibilityCode) {
        webView.mHandler.post(new VisibilityTask(webView, visibilityCode));
    }

    @JavascriptInterface
    public String getTrackingKey(String trackingKeyUri) {
        // Answered synchronously on the calling thread rather than posted to the handler.
        return AdvertisingIdProvider.getInstance().getTrackingKey(trackingKeyUri);
    }

    @JavascriptInterface
    public String getLocation(String locationUri) {
        return LocationTracker.getInstance().getLocationWithFallback(locationUri);
    }

    @Override
    public void dispose() {
        AdadPreferences.prefs().unregisterOnSharedPreferenceChangeListener(prefListener);
    }
}
