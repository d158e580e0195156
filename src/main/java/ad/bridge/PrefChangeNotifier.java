/*
 * Runnable queued by PrefChangeListener that sends an onSharedPreferenceChanged notification,
 * carrying the changed key, to the client in the bridge's web view.
 */
package ad.bridge;

public class PrefChangeNotifier implements Runnable {

    public final PrefChangeListener owner;
    public final String key;

    public PrefChangeNotifier(PrefChangeListener owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void run() {
        // The host is read through owner when the runnable runs, not captured at construction.
        WebBridge.getWebView(owner.host).sendNotificationToClient("onSharedPreferenceChanged", key);
    }
}
