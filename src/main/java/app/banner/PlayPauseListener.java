/*
 * Switches the video between playing and paused on click. The controller's paused flag picks the
 * direction, and the player's own isPlaying state must agree before anything changes. Pausing
 * brings the banner overlay to the front and saves the current position, while resuming hides the
 * overlay. Each change updates the button icon and sends a play or pause event.
 */
package app.banner;

import android.view.View;

import ir.talriza.client.R;
import ir.talriza.client.reborn.BroadcastEvent;
import ir.talriza.client.reborn.VideoPlayerController;

public class PlayPauseListener implements View.OnClickListener {
    public final VideoPlayerController owner;

    public PlayPauseListener(VideoPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!owner.paused) {
            // A null player, or a player state that disagrees with the flag, makes the click do
            // nothing.
            if (owner.mediaPlayer != null) {
                if (owner.mediaPlayer.isPlaying()) {
                    owner.playPauseButton.setImageResource(R.drawable.ic_adad_play_arrow_24px);
                    owner.mediaPlayer.pause();
                    owner.paused = true;
                    owner.sendEvent(BroadcastEvent.ON_VIDEO_PLAYER_PAUSE);
                    if (owner.bannerView != null) {
                        owner.bannerView.setVisibility(View.VISIBLE);
                        owner.bannerView.bringToFront();
                    }
                    VideoPlayerController.savePosition(owner.mediaPlayer.getCurrentPosition());
                }
            }
        } else {
            if (owner.mediaPlayer != null) {
                if (!owner.mediaPlayer.isPlaying()) {
                    owner.playPauseButton.setImageResource(R.drawable.ic_adad_pause_24px);
                    owner.mediaPlayer.start();
                    owner.paused = false;
                    owner.sendEvent(BroadcastEvent.ON_VIDEO_PLAYER_PLAY);
                    if (owner.bannerView != null) {
                        owner.bannerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
