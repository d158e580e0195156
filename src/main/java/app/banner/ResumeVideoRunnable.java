/*
 * Resumes the video after the banner overlay is dismissed: it hides the overlay, restarts the
 * player, clears the paused flag and shows the pause icon.
 */
package app.banner;

import android.view.View;

import ir.talriza.client.R;

public class ResumeVideoRunnable implements Runnable {
    public final VideoBannerJsBridge owner;

    public ResumeVideoRunnable(VideoBannerJsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.banner.bannerView.setVisibility(View.GONE);
        owner.banner.mediaPlayer.start();
        owner.banner.paused = false;
        owner.banner.playPauseButton.setImageResource(R.drawable.ic_adad_pause_24px);
    }
}
