/*
 * Runnable that reschedules itself and, while the player is prepared and playing, reports position
 * and duration to the progress callback every 500 ms. Once playback stops, or the handler or media
 * player is gone, it does not post itself again, which ends the loop.
 */
package ads.nativevideo.player;

import ir.tapsell.sdk.nativeads.views.videoplayer.TapsellNativeVideoPlayer;

public class ProgressUpdater implements Runnable {

    public final TapsellNativeVideoPlayer player;

    public ProgressUpdater(TapsellNativeVideoPlayer player) {

        this.player = player;
    }

    @Override
    public void run() {
        if (player.mHandler != null && player.mIsPrepared && player.mPlayer != null
                && player.mPlayer.isPlaying()) {
            int current = player.mPlayer.getCurrentPosition();
            int duration = player.mPlayer.getDuration();

            // Caps an overshoot: a position of 10050 with a duration of 10000 is reported as
            // 10000.
            if (current > duration)
                current = duration;

            if (player.mProgressCallback != null)
                player.mProgressCallback.onProgress(current, duration);

            // The handler is checked again after the callback, so the loop ends if the handler was
            // cleared in the meantime.
            if (player.mHandler != null)
                player.mHandler.postDelayed(this, 500);
        }
    }
}
