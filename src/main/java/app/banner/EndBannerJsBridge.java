/*
 * JavaScript callbacks for an end banner controller. Close and click each send their event through
 * the owner before finishing its activity, and refresh is ignored.
 */
package app.banner;

import android.webkit.JavascriptInterface;

import ir.talriza.client.reborn.EndBannerController;
import ir.talriza.client.reborn.BroadcastEvent;

public class EndBannerJsBridge {

    public final EndBannerController owner;

    public EndBannerJsBridge(EndBannerController owner) {
        this.owner = owner;
    }

    @JavascriptInterface
    public void onRefresh() {
        // nothing to do on refresh
    }

    @JavascriptInterface
    public void onClose() {
        owner.sendEvent(BroadcastEvent.ON_VIDEO_BANNER_CLOSE);
        owner.activity.finish();
    }

    @JavascriptInterface
    public void onClick() {
        owner.sendEvent(BroadcastEvent.ON_VIDEO_BANNER_CLICK);
        owner.activity.finish();
    }
}
