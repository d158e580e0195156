/*
 * Finishes video startup once the player is ready: it sets up controls, hides the loading
 * indicator, starts playback only when allowed, and begins progress updates from 0.
 */
package app.banner;

import android.media.MediaPlayer;
import android.view.View;

import ir.talriza.client.reborn.VideoPlayerController;

public class PlayerStartRunnable implements Runnable {
    public final VideoPlayerController owner;
    public final MediaPlayer player;

    public PlayerStartRunnable(VideoPlayerController owner, MediaPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void run() {
        owner.setupControls(owner.activity);
        owner.hideLoading();
        // only start when no banner covers the video and the user has not paused it
        if ((owner.bannerView == null || owner.bannerView.getVisibility() == View.GONE) && !owner.paused)
            player.start();
        owner.startProgressUpdates(0L);
        // Reapplies a mute chosen earlier by silencing both channels of the player.
        if (VideoPlayerController.isMuted(owner))
            owner.mediaPlayer.setVolume(0, 0);
    }
}
