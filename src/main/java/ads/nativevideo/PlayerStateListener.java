/*
 * Maps native player events onto the NativeVideoAdPlayer's state and its ad model. Prepare and
 * pause set PAUSED, stop sets LOADING, and play copies the player's duration into the ad before
 * setting PLAYING. A click on a prepared player toggles between pause and start, and on a start it
 * sends the creative's prepared tracking URLs when present. A seek late in a playing ad marks the
 * ad completed, shows the end card and reports completion to the optional listener.
 */
package ads.nativevideo;

import ir.tapsell.sdk.models.responseModels.video.VastTrackingModel;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdCompletionListener;
import ir.tapsell.sdk.nativeads.views.videoplayer.TapsellNativeVideoPlayer;

public class PlayerStateListener implements ads.nativevideo.player.PlayerStateListener {
    public final NativeVideoAdPlayer player;
    public final TapsellNativeVideoAdCompletionListener completionListener;

    public PlayerStateListener(NativeVideoAdPlayer player, TapsellNativeVideoAdCompletionListener completionListener) {
        this.player = player;
        this.completionListener = completionListener;
    }

    @Override
    public void onPrepared(TapsellNativeVideoPlayer videoPlayer) {
        NativeVideoAdPlayer.setState(player, NativeVideoAdPlayer.PlayerState.PAUSED);
    }

    @Override
    public void onBufferingUpdate(TapsellNativeVideoPlayer videoPlayer, int percent) {

    }

    @Override
    public void onPlaybackError(TapsellNativeVideoPlayer videoPlayer, Exception exception) {

    }

    @Override
    public void onPlay(TapsellNativeVideoPlayer videoPlayer) {
        // Skips the update when no underlying player exists, since the duration is read from it.
        if (!videoPlayer.hasPlayer())
            return;

        NativeVideoAdPlayer.getAd(player).setDuration(Integer.valueOf(videoPlayer.getDuration()));
        NativeVideoAdPlayer.setState(player, NativeVideoAdPlayer.PlayerState.PLAYING);
    }

    @Override
    public void onPause(TapsellNativeVideoPlayer videoPlayer) {
        NativeVideoAdPlayer.setState(player, NativeVideoAdPlayer.PlayerState.PAUSED);
        // Duration is refreshed on pause as well as play, so the ad holds the latest value
        // whichever event came last.
        NativeVideoAdPlayer.getAd(player).setDuration(Integer.valueOf(videoPlayer.getDuration()));
    }

    @Override
    public void onStop(TapsellNativeVideoPlayer videoPlayer) {
        NativeVideoAdPlayer.setState(player, NativeVideoAdPlayer.PlayerState.LOADING);
    }

    @Override
    public void onPlayerClick(TapsellNativeVideoPlayer videoPlayer) {
        // Clicks before the video is prepared are ignored, so this path does not start an
        // unprepared player.
        if (!videoPlayer.isPrepared())
            return;

        if (player.isStarted()) {
            player.pause();
        } else {
            player.start();
            // A missing ad, suggestion, creative or tracking object means there are no URLs to
            // send; playback has already been started above.
            if (NativeVideoAdPlayer.getAd(player) == null || NativeVideoAdPlayer.getAd(player).getSuggestion() == null || NativeVideoAdPlayer.getAd(player).getSuggestion().getCreative() == null || NativeVideoAdPlayer.getAd(player).getSuggestion().getCreative().getTracking() == null)
                return;
            VastTrackingModel adConfig = NativeVideoAdPlayer.getAd(player).getSuggestion().getCreative().getTracking();
            if (adConfig.getPreparedUrls() != null && adConfig.getPreparedUrls().size() > 0) {
                NativeVideoAdPlayer.sendPreparedUrls(player, adConfig.getPreparedUrls());
            }
        }
    }

    @Override
    public void onSeek(TapsellNativeVideoPlayer videoPlayer) {
        // The end counts as reached only for a playing ad with a known positive duration and
        // progress above 90 percent; progress 91 qualifies, 90 does not.
        if (NativeVideoAdPlayer.getAd(player).isPlaying() && NativeVideoAdPlayer.getAd(player).getDuration() != null && NativeVideoAdPlayer.getAd(player).getDuration() > 0 && NativeVideoAdPlayer.getAd(player).getProgress() > 90) {
            NativeVideoAdPlayer.setState(player, NativeVideoAdPlayer.PlayerState.REPLAY);
            NativeVideoAdPlayer.getAd(player).setPlaying(false);
            NativeVideoAdPlayer.getAd(player).setCompleted(true);

            NativeVideoAdPlayer.showEndCard(player);

            // The completion listener is optional; when set it receives the suggestion id as a
            // string.
            if (completionListener != null) {
                completionListener.onAdShowFinished(NativeVideoAdPlayer.getAd(player).getSuggestion().getSuggestionId().toString());
            }
        }
    }
}
