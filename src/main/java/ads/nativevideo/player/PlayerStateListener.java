package ads.nativevideo.player;

import ir.tapsell.sdk.nativeads.views.videoplayer.TapsellNativeVideoPlayer;

/**
 * An interface for listening on events of TapsellNativeVideoPlayer.
 */
public interface PlayerStateListener {
    /**
     * Called when the media file is ready for playback.
     *
     * @param player the player which prepared the video
     */
    void onPrepared(TapsellNativeVideoPlayer player);

    /**
     * Called when media content is loading or finished loading.
     *
     * @param player    the player which called this method
     * @param percent The percentage of cached content
     */
    void onBufferingUpdate(TapsellNativeVideoPlayer player, int percent);

    /**
     * Called when there has been an error during an asynchronous operation.
     *
     * @param player    the player which called this method
     * @param exception the exception which caused the player to notify an error
     */
    void onPlaybackError(TapsellNativeVideoPlayer player, Exception exception);

    /**
     * Called when the video has started playing.
     *
     * @param player the player which called this method
     */
    void onPlay(TapsellNativeVideoPlayer player);

    /**
     * Called when the video has paused.
     *
     * @param player the player which called this method
     */
    void onPause(TapsellNativeVideoPlayer player);

    /**
     * Called when the video has stopped.
     *
     * @param player the player which called this method
     */
    void onStop(TapsellNativeVideoPlayer player);

    /**
     * Called when the player has been clicked.
     *
     * @param player the player which called this method
     */
    void onPlayerClick(TapsellNativeVideoPlayer player);

    /**
     * Called when seeking is complete.
     *
     * @param player the player which called this method
     */
    void onSeek(TapsellNativeVideoPlayer player);
}
