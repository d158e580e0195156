/*
 * On click, ends the video early. It brings the banner overlay to the front, resets the saved
 * position to 0 and marks the end as reached. It then stops and releases playback, hides controls,
 * cancels timers and shows the end banner.
 */
package app.banner;

import android.view.View;

import ir.talriza.client.reborn.VideoPlayerController;

public class ShowBannerOnClick implements View.OnClickListener {

    public final VideoPlayerController owner;

    public ShowBannerOnClick(VideoPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.bannerView.setVisibility(View.VISIBLE);
        owner.bannerView.bringToFront();
        VideoPlayerController.savePosition(0);
        owner.endReached = true;
        owner.stopPlayback();
        owner.hideControls();
        owner.cancelTimers();
        owner.releasePlayer();
        owner.showEndBanner();
    }
}
