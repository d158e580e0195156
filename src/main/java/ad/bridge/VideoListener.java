/*
 * Forwards video ad callbacks to CallbackTarget.instance as named events through the plugin's ad
 * type object, in the same way as InterstitialListener but with "video_" event names. Loading,
 * load failure, opening, finishing, skipping and invalidation each map to one event, and only the
 * event name is sent.
 */
package ad.bridge;

import ir.talriza.client.AdadB4APlugin;
import ir.talriza.client.VideoAdListener;

import org.json.JSONObject;

import plugin.callback.core.CallbackTarget;

/**
 * Default video event listener
 */
public class VideoListener implements VideoAdListener {
    public final AdadB4APlugin plugin;

    public VideoListener(AdadB4APlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onAdLoaded() {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance, "video_loaded");
    }

    @Override
    public void onAdFailedToLoad() {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance, "video_failed");
    }

    /**
     * No event is emitted for a remove-ads request here, unlike the interstitial listener's
     * "interstitial_remove".
     */
    @Override
    public void onRemoveAdsRequested() {

    }

    @Override
    public void onVideoOpened() {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance, "video_opened");
    }

    @Override
    public void onVideoFinished() {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance, "video_finished");
    }

    @Override
    public void onVideoSkipped() {
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance,"video_skipped");
    }

    @Override
    public void onVideoInvalidated() {
        // Invalidation is reported as "video_invalidated", separate from "video_failed" for load
        // failures.
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance, "video_invalidated");
    }

    @Override
    public void onMessageReceive(JSONObject jsonObject) {
        // As in InterstitialListener, the JSON payload is dropped and only "message" is sent, so
        // receivers cannot tell which listener raised it.
        AdadB4APlugin.getAdType(plugin).sendEvent(CallbackTarget.instance, "message");
    }
}
