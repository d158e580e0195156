/*
 * Drives one native video ad through its player view. The constructor attaches a state callback, a
 * progress callback and a click listener to the view. start and pause move the underlying media
 * player and keep the model's playing flag and the callback in step. Public static helpers take an
 * instance as owner, expose its private view, model and state, and queue tracking URLs.
 */
package ads.nativevideo;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import java.util.List;

import ads.model.NativeVideoAdModel;
import ads.nativevideo.player.PlayerClickListener;
import ads.network.tracking.TrackingUrlSender;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdCompletionListener;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdProgressListener;
import ir.tapsell.sdk.nativeads.views.videoplayer.TapsellNativeVideoPlayer;

/**
 * Plays a native video ad in its player view: the view's clicks, state and progress reach this
 * package's listeners, which send the ad's VAST tracking URLs.
 */
public class NativeVideoAdPlayer {
    public enum PlayerState { LOADING, PAUSED, PLAYING, REPLAY }

    private final TapsellNativeVideoPlayer player;
    private final NativeVideoAdModel ad;
    private final AudioManager audioManager;
    /**
     * One focus listener per player, so every focus request passes the same instance.
     */
    private final AudioFocusListener focusListener = new AudioFocusListener(this);
    /**
     * Starts as LOADING and changes only through setState, so isStarted stays false until setState
     * sets PLAYING.
     */
    private PlayerState state = PlayerState.LOADING;

    public NativeVideoAdPlayer(Context context, TapsellNativeVideoPlayer player, NativeVideoAdModel ad,
                               TapsellNativeVideoAdCompletionListener completionListener,
                               TapsellNativeVideoAdProgressListener progressListener) {
        this.player = player;
        this.ad = ad;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The callbacks are assigned straight to the view's fields and replace any set before;
        // start and pause below call mCallback, so it must be set first.
        player.mCallback = new PlayerStateListener(this, completionListener);
        player.mProgressCallback = new ProgressListener(this, progressListener);
        player.setOnClickListener(new PlayerClickListener(player, player));
    }

    public boolean isStarted() {
        return state == PlayerState.PLAYING;
    }

    public void start() {
        // Audio focus is requested for the music stream with full gain before playback starts.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        player.mPlayer.start();
        ad.setPlaying(true);
        // Runs only after the media player has started and the model flag has been set.
        player.mCallback.onPlay(player);
        // Each start posts a fresh ProgressUpdater to the view's handler.
        player.mHandler.post(new ads.nativevideo.player.ProgressUpdater(player));
    }

    public void pause() {
        player.mPlayer.pause();
        ad.setPlaying(false);
        player.mCallback.onPause(player);
    }

    public static void setMuted(NativeVideoAdPlayer owner, boolean muted) {
        owner.player.setMuted(muted);
    }

    public static TapsellNativeVideoPlayer getPlayer(NativeVideoAdPlayer owner) {
        return owner.player;
    }

    public static void togglePlay(NativeVideoAdPlayer owner) {
        // Goes through the state callback's click handling rather than calling start or pause
        // directly.
        owner.player.mCallback.onPlayerClick(owner.player);
    }

    public static void setState(NativeVideoAdPlayer owner, PlayerState state) {
        owner.state = state;
    }

    public static NativeVideoAdModel getAd(NativeVideoAdPlayer owner) {
        return owner.ad;
    }

    /** Whole percent played. */
    public static int getPercent(NativeVideoAdPlayer owner) {
        int duration = owner.player.getDuration();
        // Integer division truncates: 7,500 ms of 30,000 ms gives 25 and 7,499 gives 24. A
        // duration of 0 or less gives 0 instead of dividing by zero.
        return duration <= 0 ? 0 : owner.player.getCurrentPosition() * 100 / duration;
    }

    /**
     * All five senders ignore owner and queue every URL of the list in order; an empty list sends
     * nothing.
     */
    public static void sendPreparedUrls(NativeVideoAdPlayer owner, List<String> urls) { sendAll(urls); }
    public static void sendStartUrls(NativeVideoAdPlayer owner, List<String> urls) { sendAll(urls); }
    public static void sendQuarterUrls(NativeVideoAdPlayer owner, List<String> urls) { sendAll(urls); }
    public static void sendHalfUrls(NativeVideoAdPlayer owner, List<String> urls) { sendAll(urls); }
    public static void sendThreeQuarterUrls(NativeVideoAdPlayer owner, List<String> urls) { sendAll(urls); }

    public static void fireUrl(NativeVideoAdPlayer owner, String url) {
        TrackingUrlSender.send(url);
    }

    private static void sendAll(List<String> urls) {
        for (String url : urls) {
            TrackingUrlSender.send(url);
        }
    }

    /** The played ad stays on its last frame with the replay state. */
    public static void showEndCard(NativeVideoAdPlayer owner) {
        Log.d("Tapsell", "native video ad finished");
    }
}
