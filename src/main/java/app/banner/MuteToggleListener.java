/*
 * Toggles the video player's sound on each click. The mute state kept in the controller decides
 * the direction. Each branch swaps the button icon, sets the volume, flips the state and reports a
 * mute or unmute event.
 */
package app.banner;

import android.view.View;

import ir.talriza.client.R;
import ir.talriza.client.reborn.BroadcastEvent;
import ir.talriza.client.reborn.VideoPlayerController;

public class MuteToggleListener implements View.OnClickListener {
    public final VideoPlayerController owner;

    public MuteToggleListener(VideoPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!VideoPlayerController.isMuted(owner)) {
            VideoPlayerController.getMuteButton(owner).setImageResource(R.drawable.ic_adad_volume_off_24px);
            // Volumes are given per channel (left, right) from 0.0 to 1.0, so 0 silences both and
            // 1 restores full level.
            owner.mediaPlayer.setVolume(0.0f, 0.0f);
            VideoPlayerController.setMuted(owner, true);
            owner.sendEvent(BroadcastEvent.ON_VIDEO_PLAYER_MUTE);
        } else {
            VideoPlayerController.getMuteButton(owner).setImageResource(R.drawable.ic_adad_volume_up_24px);
            owner.mediaPlayer.setVolume(1.0f, 1.0f);
            VideoPlayerController.setMuted(owner, false);
            owner.sendEvent(BroadcastEvent.ON_VIDEO_PLAYER_UNMUTE);
        }
    }
}
