/*
 * Holds the player state and views that a video banner's controls act on. The subclass fills
 * mediaPlayer, bannerView and playPauseButton, and the click listeners read these public fields.
 */
package ir.talriza.client.reborn;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

/**
 * The banner over a playing video: shown while the video is paused and when it ends.
 */
public class VideoBannerController extends BannerController {
    public MediaPlayer mediaPlayer;
    public boolean paused;
    public boolean endReached;
    public View bannerView;
    public ImageView playPauseButton;

    public VideoBannerController(Activity activity, String action) {
        super(activity, action);
    }
}
