// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the player view of a native video ad.
package ir.tapsell.sdk.nativeads.views.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import ads.nativevideo.player.PlayerStateListener;
import ads.nativevideo.player.ProgressListener;

public class TapsellNativeVideoPlayer extends FrameLayout {
    public PlayerStateListener mCallback;
    public ProgressListener mProgressCallback;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public boolean mIsPrepared;
    public MediaPlayer mPlayer;
    private boolean muted;

    public TapsellNativeVideoPlayer(Context context) {
        super(context);
    }

    public boolean hasPlayer() {
        return mPlayer != null;
    }

    public boolean isPrepared() {
        return mIsPrepared;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public int getDuration() {
        return mPlayer == null ? 0 : mPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (mPlayer != null) {
            mPlayer.setVolume(muted ? 0 : 1, muted ? 0 : 1);
        }
    }
}
