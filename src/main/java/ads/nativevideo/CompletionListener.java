/*
 * When playback completes, clears the dialog's ready flag and then dismisses it, so startVideo
 * does nothing afterwards.
 */
package ads.nativevideo;

import android.media.MediaPlayer;

public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoDialog dialog;

    public CompletionListener(VideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        VideoDialog.setReady(dialog, false);
        dialog.dismiss();
    }
}
