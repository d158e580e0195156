/*
 * Builds the full-screen video ad in code and drives it through a MediaPlayer. It stacks a video
 * surface, a spinner, a progress bar, a control row and a WebView banner in one FrameLayout. The
 * player is prepared asynchronously, and PlayerStartRunnable then starts playback. The app.banner
 * listeners reach this object's private state through the static accessors and call the hide,
 * stop, cancel and release steps. Playback completion is routed through the Skip button's click
 * handler. The end banner replaces the banner page in the same WebView.
 */
package ir.talriza.client.reborn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;

import app.banner.CloseVideoListener;
import app.banner.EndBannerListener;
import app.banner.MuteToggleListener;
import app.banner.PlayPauseListener;
import app.banner.PlayerStartRunnable;
import app.banner.ShowBannerOnClick;
import app.banner.VideoBannerJsBridge;
import ir.talriza.client.R;

/**
 * The closable video ad's player screen: the downloaded video with close, mute, play/pause and
 * skip controls and a progress bar, the ad's banner over it while paused, and its end banner.
 */
public class VideoPlayerController extends VideoBannerController implements EventReporter {
    /**
     * Holds the player of the most recently built controller. It is cleared together with
     * mediaPlayer in releasePlayer.
     */
    public static MediaPlayer sharedPlayer;
    /**
     * Written only through savePosition; the shown code never reads it.
     */
    static int savedPosition;

    public final FrameLayout root;
    private final AdItem ad;
    /**
     * Bound to the main Looper, so progress ticks run on the UI thread whatever thread builds the
     * controller.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout controls;
    private final ProgressBar loading;
    private final ProgressBar progress;
    private final ImageView muteButton;
    private boolean muted;
    /**
     * Copies the duration and position into the bar every 500 ms. It reposts itself only while
     * mediaPlayer is non-null, so releasePlayer ends the loop at the next tick even without
     * cancelTimers.
     */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                progress.setMax(mediaPlayer.getDuration());
                progress.setProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 500);
            }
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public VideoPlayerController(Activity activity, String action, String videoPath, AdItem ad) throws IOException {
        super(activity, action);
        this.ad = ad;
        // Children are added bottom to top. The banner WebView, added last, covers everything else
        // when it is made visible.
        root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        SurfaceView surface = new SurfaceView(activity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The video fills the screen, and the spinner
        // and progress bar keep their natural size.
        root.addView(surface, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        loading = new ProgressBar(activity);
        root.addView(loading, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(progress, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));

        controls = new LinearLayout(activity);
        // Hidden until setupControls runs, so no button can be pressed before playback starts.
        controls.setVisibility(View.INVISIBLE);
        // The helper adds into controls, so controls must be assigned first. The row order is
        // close, mute, play/pause, then Skip.
        ImageView close = button(android.R.drawable.ic_menu_close_clear_cancel, new CloseVideoListener(this));
        muteButton = button(R.drawable.ic_adad_volume_up_24px, new MuteToggleListener(this));
        playPauseButton = button(R.drawable.ic_adad_pause_24px, new PlayPauseListener(this));
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        skip.setOnClickListener(new ShowBannerOnClick(this));
        controls.addView(skip, new LinearLayout.LayoutParams(-2, -2));
        root.addView(controls, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));

        WebView banner = new WebView(activity);
        banner.getSettings().setJavaScriptEnabled(true);
        // Script in the banner page reaches the bridge as the global object "adad".
        banner.addJavascriptInterface(new VideoBannerJsBridge(this), "adad");
        banner.setVisibility(View.GONE);
        // Stored in the inherited field so the listeners and showEndBanner can find the same
        // WebView.
        bannerView = banner;
        root.addView(banner, new FrameLayout.LayoutParams(-1, -1));
        // Without a banner asset the WebView stays empty and hidden.
        if (ad.getAssetUrl("banner") != null) {
            banner.loadUrl(ad.getAssetUrl("banner"));
        }

        mediaPlayer = new MediaPlayer();
        // setDataSource throws IOException for an unreadable path, and the constructor passes that
        // on.
        sharedPlayer = mediaPlayer;
        mediaPlayer.setDataSource(videoPath);
        // prepareAsync returns at once. Starting playback, showing the controls and starting
        // progress updates are left to PlayerStartRunnable once preparation ends.
        mediaPlayer.setOnPreparedListener(player -> new PlayerStartRunnable(this, player).run());
        // An error with no error listener ends playback through the completion listener.
        mediaPlayer.setOnCompletionListener(player -> skip.performClick());
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player only gets a display once the surface exists. Until then it decodes
                // with nothing to draw on.
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // Must come after the listeners are set, so the prepared callback cannot be missed.
        mediaPlayer.prepareAsync();
    }

    /**
     * Each button is fixed at 96 by 96 pixels, regardless of screen density.
     */
    private ImageView button(int drawable, View.OnClickListener listener) {
        ImageView button = new ImageView(activity);
        button.setImageResource(drawable);
        button.setOnClickListener(listener);
        controls.addView(button, new LinearLayout.LayoutParams(96, 96));
        return button;
    }

    /**
     * These static accessors let the listeners in another package read and change the private mute
     * state and reach the action.
     */
    public static String getBroadcastAction(VideoPlayerController owner) {
        return owner.action;
    }

    public static boolean isMuted(VideoPlayerController owner) {
        return owner.muted;
    }

    public static void setMuted(VideoPlayerController owner, boolean muted) {
        owner.muted = muted;
    }

    public static ImageView getMuteButton(VideoPlayerController owner) {
        return owner.muteButton;
    }

    public static void savePosition(int position) {
        savedPosition = position;
    }

    public void setupControls(Activity activity) {
        controls.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    /**
     * A positive delay postpones the first tick. Each tick then repeats every 500 ms.
     */
    public void startProgressUpdates(long delay) {
        handler.postDelayed(progressTick, delay);
    }

    public void stopPlayback() {
        // Only a playing player is stopped, so a paused one is left as it is.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public void hideControls() {
        controls.setVisibility(View.GONE);
    }

    public void cancelTimers() {
        handler.removeCallbacks(progressTick);
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Both references are cleared after release, so later null checks skip the player and the
        // progress loop stops.
        mediaPlayer = null;
        sharedPlayer = null;
    }

    /** Loads the end banner, or the ad's banner when it has none, into the banner view. */
    public void showEndBanner() {
        // For example, an ad with only a banner asset reloads that banner as the end screen. With
        // neither asset, nothing is loaded.
        String url = ad.getAssetUrl("end_banner") != null ? ad.getAssetUrl("end_banner") : ad.getAssetUrl("banner");
        if (url != null) {
            load((WebView) bannerView, url, new EndBannerListener(this));
        }
    }
}
