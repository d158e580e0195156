/*
 * Keeps the loading dots in step with the video player's info events: rendering start and code 702
 * hide the bar, code 701 shows it, and other codes change nothing. Returning false reports the
 * event as not handled.
 */
package ad.core;

import android.media.MediaPlayer;

import ir.tapsell.sdk.TapsellAdActivity;
import ir.tapsell.sdk.views.DilatingDotsProgressBar;

public class VideoInfoListener implements MediaPlayer.OnInfoListener{
    public final TapsellAdActivity activity;
    public final DilatingDotsProgressBar progressBar;
    public VideoInfoListener(TapsellAdActivity activity, DilatingDotsProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
            progressBar.hideNow();
        }
        if (701 == what) {
            progressBar.showNow();
        }
        if (702 == what) {
            progressBar.hideNow();
        }
        return false;
    }
}
