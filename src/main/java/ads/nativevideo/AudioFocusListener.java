/*
 * Pauses the given native video player whenever audio focus is lost, either temporarily or
 * permanently; other focus changes, including gains and duckable losses, are ignored.
 */
package ads.nativevideo;

import android.media.AudioManager;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final NativeVideoAdPlayer player;

    public AudioFocusListener(NativeVideoAdPlayer player) {
        this.player = player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                player.pause();
                break;
        }
    }
}
