// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the video view of its video ads, with mute.
package ir.tapsell.sdk.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
    /** Told when the sound is turned on (a) or off (b). */
    public interface a_2 {
        void a();

        void b();
    }

    private MediaPlayer player;
    private boolean muted;
    private a_2 muteListener;

    public CustomVideoView(Context context) {
        super(context);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(listener == null ? null : mp -> {
            player = mp;
            listener.onPrepared(mp);
        });
    }

    public void setMuteListener(a_2 listener) {
        muteListener = listener;
    }

    /** Whether the sound is off. */
    public boolean c_5() {
        return muted;
    }

    /** Turns the sound on. */
    public void d_4() {
        muted = false;
        e();
        if (muteListener != null) muteListener.a();
    }

    /** Turns the sound off. */
    public void f() {
        muted = true;
        e();
        if (muteListener != null) muteListener.b();
    }

    /** Applies the sound setting to the playing video. */
    public void e() {
        if (player != null) {
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }
}
