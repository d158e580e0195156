/*
 * On a media error, clears the dialog's ready flag and dismisses the dialog.
 */
package ads.nativevideo;

import android.media.MediaPlayer;

public class ErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoDialog dialog;

    public ErrorListener(VideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        VideoDialog.setReady(dialog, false);
        dialog.dismiss();
        // Returning false tells MediaPlayer the error was not handled, so it then also calls the
        // completion listener.
        return false;
    }
}
