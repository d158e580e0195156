package ad.bridge;

import ir.talriza.client.AdadB4APlugin;
import ir.talriza.client.InterstitialAdListener;

import org.json.JSONObject;

import plugin.callback.core.CallbackTarget;

/**
 * Default interstitial event listener
 */
public class InterstitialListener implements InterstitialAdListener {
    public final AdadB4APlugin plugin;

    public InterstitialListener(AdadB4APlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onAdLoaded() {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance, "interstitial_loaded");
        throw null;
    }

    @Override
    public void onAdFailedToLoad() {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance, "interstitial_failed");
        throw null;
    }

    @Override
    public void onRemoveAdsRequested() {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance,"interstitial_remove");
        throw null;
    }

    @Override
    public void onInterstitialAdDisplayed() {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance, "interstitial_displayed");
        throw null;
    }

    @Override
    public void onInterstitialClosed() {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance,"interstitial_closed");
        throw null;
    }

    @Override
    public void onMessageReceive(JSONObject jsonObject) {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance,"message");
        throw null;
    }
}
