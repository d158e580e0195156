/*
 * Runs when the video is prepared. It stores the duration in whole seconds, so 30500 ms becomes
 * 30, starts playback, notifies the view, then removes itself as the prepared listener so it does
 * not run again for the same view.
 */
package ad.core;

import android.media.MediaPlayer;

import ir.tapsell.sdk.TapsellAdActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener{
    public final TapsellAdActivity activity;
    public VideoPreparedListener(TapsellAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoDuration = (activity.videoView.getDuration() / 1000);
        activity.videoView.start();
        activity.videoView.onPlaybackStarted();
        activity.videoView.setOnPreparedListener(null);
    }
}
