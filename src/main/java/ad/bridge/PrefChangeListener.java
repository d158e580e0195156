/*
 * Watches SharedPreferences changes for a WebBridge and, for each changed key, queues a
 * PrefChangeNotifier on the bridge's web view instead of notifying it inline.
 */
package ad.bridge;

import android.content.SharedPreferences;

public class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final WebBridge host;

    public PrefChangeListener(WebBridge host) {
        this.host = host;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Posting defers the notification to the web view's queue, so it runs after this callback
        // returns.
        WebBridge.getWebView(host).post(new PrefChangeNotifier(this, key));
    }
}
