// Stand-in for the Adad ad SDK (ir.talriza.client): banner and interstitial callbacks.
package ir.talriza.client;

import org.json.JSONObject;

public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad();

    void onMessageReceive(JSONObject message);

    void onRemoveAdsRequested();
}
