/*
 * JavaScript callbacks for a banner shown over a video. Closing resumes playback while the video
 * has not ended, and otherwise reports a close and finishes the activity. Clicking always reports
 * a click and finishes.
 */
package app.banner;

import android.webkit.JavascriptInterface;

import ir.talriza.client.reborn.BroadcastEvent;
import ir.talriza.client.reborn.VideoBannerController;

public class VideoBannerJsBridge {

    public final VideoBannerController banner;

    public VideoBannerJsBridge(VideoBannerController banner) {
        this.banner = banner;
    }

    @JavascriptInterface
    public void onRefresh() {
        // nothing to do on refresh
    }

    @JavascriptInterface
    public void onClose() {
        // before the end banner is reached, closing it resumes the video
        if (!banner.endReached) {
            // JavaScript interface methods do not run on the UI thread, so the view and player
            // changes are posted to the banner view.
            banner.bannerView.post(new ResumeVideoRunnable(this));
            return;
        }
        banner.sendEvent(BroadcastEvent.ON_VIDEO_BANNER_CLOSE);
        banner.activity.finish();
    }

    @JavascriptInterface
    public void onClick() {
        banner.sendEvent(BroadcastEvent.ON_VIDEO_BANNER_CLICK);
        banner.activity.finish();
    }
}
