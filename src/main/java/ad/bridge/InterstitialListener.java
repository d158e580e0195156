/*
 * Forwards interstitial ad callbacks to CallbackTarget.instance as named events through the
 * plugin's ad type object, one event string per callback. Only the event name is forwarded, and no
 * callback passes on extra data.
 */
package ad.bridge;

import ir.talriza.client.AdadB4APlugin;
import ir.talriza.client.InterstitialAdListener;

import org.json.JSONObject;

import plugin.callback.core.CallbackTarget;

/**
 * Default interstitial event listener
 */
public class InterstitialListener implements InterstitialAdListener {
    /**
     * The plugin is held only to reach its ad type object when an event fires.
     */
    public final AdadB4APlugin plugin;

    public InterstitialListener(AdadB4APlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onAdLoaded() {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance, "interstitial_loaded");
    }

    @Override
    public void onAdFailedToLoad() {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance, "interstitial_failed");
    }

    @Override
    public void onRemoveAdsRequested() {
        // A remove-ads request is reported as "interstitial_remove".
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance,"interstitial_remove");
    }

    @Override
    public void onInterstitialAdDisplayed() {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance, "interstitial_displayed");
    }

    @Override
    public void onInterstitialClosed() {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance,"interstitial_closed");
    }

    @Override
    public void onMessageReceive(JSONObject jsonObject) {
        // The JSON payload is not forwarded; receivers get only the generic "message" event name,
        // the same one the video listener sends.
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance,"message");
    }
}
