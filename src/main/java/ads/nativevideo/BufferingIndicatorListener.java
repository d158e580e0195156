/*
 * Shows the dotted progress bar while the media player buffers, and hides it when video rendering
 * starts or buffering ends.
 */
package ads.nativevideo;

import android.media.MediaPlayer;

import ir.tapsell.sdk.views.DilatingDotsProgressBar;

public class BufferingIndicatorListener implements MediaPlayer.OnInfoListener {

    public final DilatingDotsProgressBar progressBar;
    public final VideoDialog owner;

    public BufferingIndicatorListener(VideoDialog owner,DilatingDotsProgressBar progressBar) {

        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == i) {
            progressBar.hideNow();
        }

        if (MediaPlayer.MEDIA_INFO_BUFFERING_START == i) {
            progressBar.showNow();
        }

        if (MediaPlayer.MEDIA_INFO_BUFFERING_END == i) {
            progressBar.hideNow();
        }
        // Returning false tells MediaPlayer the info was not handled, even for the three codes
        // acted on above.
        return false;
    }
}
