/*
 * Exposes callbacks that web content in a banner can call from JavaScript. Close and click each
 * report their event through the owning controller and then finish its activity, while refresh
 * does nothing.
 */
package app.banner;

import android.webkit.JavascriptInterface;

import ir.talriza.client.reborn.BannerController;
import ir.talriza.client.reborn.BroadcastEvent;

public class BannerJsBridge {

    public final BannerController owner;

    public BannerJsBridge(BannerController owner) {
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
