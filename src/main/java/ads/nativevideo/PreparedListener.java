/*
 * Once the media is prepared, marks the dialog ready and starts playback; ready must be set first
 * because startVideo does nothing while it is false.
 */
package ads.nativevideo;

import android.media.MediaPlayer;

public class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoDialog dialog;

    public PreparedListener(VideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        VideoDialog.setReady(dialog, true);
        dialog.startVideo();
    }
}
