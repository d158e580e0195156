/*
 * Full-screen dialog that plays an ad's video in a CustomVideoView with a donut progress
 * indicator, a volume button and an info icon. onCreate must build the layout, then create the
 * main-thread handler, then load the video, because loading resets progress and schedules the
 * progress updater on that handler. The listener classes reach the dialog through the static
 * accessors: the prepared listener sets ready and calls startVideo, which reveals the controls,
 * while completion and error clear ready and dismiss the dialog. The finished, adStarted and ready
 * flags are plain fields shared with those listeners.
 */
package ads.nativevideo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ad.core.internal.log.Logger;
import ads.core.internal.model.Ad;
import ads.core.internal.ui.Icons;
import ads.core.internal.ui.ViewUtils;
import ir.tapsell.sdk.utils.FontManager;
import ir.tapsell.sdk.views.CustomVideoView;
import ir.tapsell.sdk.views.DilatingDotsProgressBar;
import ir.tapsell.sdk.views.DonutProgress;

public class VideoDialog extends Dialog {
    public final Ad ad;
    /**
     * Created in buildLayout and null until then, which pauseVideo, loadVideo, onKeyDown and the
     * click listener check for.
     */
    public CustomVideoView videoView;
    public DonutProgress progressView;
    /**
     * Main-looper handler set by initHandler; resetProgress posts the progress updater only once
     * it exists.
     */
    public Handler handler;
    public ImageView volumeButton;
    /**
     * Holds the video and all controls; it stays invisible until startVideo shows it after
     * preparation.
     */
    public RelativeLayout controlsLayout;
    /**
     * While false, the progress updater keeps rescheduling itself.
     */
    public boolean finished = false;
    public boolean adStarted = false;
    /**
     * Set true by the prepared listener and false on completion or error; startVideo acts only
     * while it is true.
     */
    public boolean ready = false;

    public VideoDialog(Context context, Ad ad) {
        // Uses the platform's black full-screen theme without a title bar.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.ad = ad;
    }

    public static ImageView getVolumeButton(VideoDialog dialog) {
        return dialog.volumeButton;
    }

    /**
     * Returns the value it stored so callers can use the assignment inline.
     */
    public static boolean setReady(VideoDialog dialog, boolean ready) {
        dialog.ready = ready;
        return ready;
    }

    public static CustomVideoView getVideoView(VideoDialog dialog) {
        return dialog.videoView;
    }

    public static DonutProgress getProgressView(VideoDialog dialog) {
        return dialog.progressView;
    }

    public static boolean isAdStarted(VideoDialog dialog) {
        return dialog.adStarted;
    }

    public static Ad getAd(VideoDialog dialog) {
        return dialog.ad;
    }

    public static boolean isFinished(VideoDialog dialog) {
        return dialog.finished;
    }

    public static Handler getHandler(VideoDialog dialog) {
        return dialog.handler;
    }

    /**
     * Exceptions from the view are logged rather than thrown, so a failing pause does not reach
     * the caller.
     */
    public void pauseVideo() {
        if (videoView != null) {
            try {
                videoView.pause();
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
    }

    public void startVideo() {
        // A call before the prepared listener has set ready is ignored.
        if (ready) {
            try {
                videoView.start();
                videoView.e();
                // The prepared listener is removed after starting, so a later prepare callback
                // does not call startVideo again.
                videoView.setOnPreparedListener(null);
                // Controls become visible only here, once playback has started.
                controlsLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
    }

    public final void initHandler() {
        // Bound to the main looper so the posted progress updates run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds the view tree: a black full-screen background holding controlsLayout, which stacks
     * the video view, a centered buffering indicator, the bottom-left donut progress, the
     * top-right volume button and the top-left info icon.
     */
    public final void buildLayout() {
        RelativeLayout backgroundLayout = new RelativeLayout(getContext());
        backgroundLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        backgroundLayout.setBackgroundColor(Color.BLACK);

        controlsLayout = new RelativeLayout(getContext());
        controlsLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        controlsLayout.setVisibility(View.INVISIBLE);

        DilatingDotsProgressBar bufferingIndicator = new DilatingDotsProgressBar(
                getContext(),
                null,
                0,
                new DilatingDotsProgressBar.a_2(null, null, null, null, null,
                        ViewUtils.dpToPx(getContext().getResources(), 8.0F),
                        null, null, null, null, null, null, null, null
        ));

        RelativeLayout.LayoutParams bufferingLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        bufferingIndicator.setPadding(
                (int)ViewUtils.dpToPx(getContext().getResources(), 8.0F),
                (int)ViewUtils.dpToPx(getContext().getResources(), 8.0F),
                (int)ViewUtils.dpToPx(getContext().getResources(), 8.0F),
                (int)ViewUtils.dpToPx(getContext().getResources(), 8.0F));

        bufferingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bufferingIndicator.setLayoutParams(bufferingLayoutParams);

        videoView = new CustomVideoView(getContext());
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(videoParams);
        videoView.setVisibility(View.VISIBLE);

        controlsLayout.addView(videoView);
        controlsLayout.addView(bufferingIndicator);

        // The buffering dots start showing at once, and the info listener added next receives the
        // same indicator.
        bufferingIndicator.showNow();

        videoView.setOnInfoListener(new BufferingIndicatorListener(this, bufferingIndicator));

        progressView = new DonutProgress(
                getContext(),
                null,
                0,
                new DonutProgress.a_2(
                        0,
                        null,
                        0,
                        Color.WHITE,
                        ViewUtils.dpToPxFloat(getContext().getResources(), 2.0F),
                        ViewUtils.dpToPxFloat(getContext().getResources(), 2.0F),
                        ViewUtils.spToPx(getContext().getResources(), 12.0F),
                        Color.WHITE,
                        null,
                        null,
                        Color.rgb(35, 31, 32)));

        progressView.setTypeface(FontManager.FontName.FONT_BKOODAK);
        // The donut starts at zero; the progress updater later sets it from the playback position.
        progressView.setProgress(0);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                (int)ViewUtils.dpToPx(getContext().getResources(), 34.0F),
                (int)ViewUtils.dpToPx(getContext().getResources(), 34.0F));

        progressParams.setMargins(
                (int)ViewUtils.dpToPx(getContext().getResources(), 10.0F),
                (int)ViewUtils.dpToPx(getContext().getResources(), 10.0F),
                (int)ViewUtils.dpToPx(getContext().getResources(), 10.0F),
                (int)ViewUtils.dpToPx(getContext().getResources(), 10.0F));

        progressParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        progressParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        progressView.setLayoutParams(progressParams);
        controlsLayout.addView(progressView);


        volumeButton = new ImageView(getContext());
        RelativeLayout.LayoutParams muteButtonParams = new RelativeLayout.LayoutParams(
                (int)ViewUtils.dpToPx(getContext().getResources(), 34.0F),
                (int)ViewUtils.dpToPx(getContext().getResources(), 34.0F));

        muteButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        muteButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        muteButtonParams.setMargins(
                (int)ViewUtils.dpToPx(getContext().getResources(), 12.0F),
                (int)ViewUtils.dpToPx(getContext().getResources(), 12.0F),
                (int)ViewUtils.dpToPx(getContext().getResources(), 12.0F),
                (int)ViewUtils.dpToPx(getContext().getResources(), 12.0F));

        volumeButton.setLayoutParams(muteButtonParams);
        volumeButton.setPadding(0, 0, 0, 0);
        volumeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        // The initial volume icon follows the ringer mode: silent or vibrate shows the mute icon,
        // normal shows the unmute icon.
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Without an AudioManager the method returns here, before the volume button, info icon and
        // controls are attached and before setContentView runs.
        if (audioManager == null) {
            return;
        }
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
            case AudioManager.RINGER_MODE_VIBRATE :
                volumeButton.setImageDrawable(Icons.muteIcon);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                volumeButton.setImageDrawable(Icons.unmuteIcon);
                break;
        }

        controlsLayout.addView(volumeButton);

        ImageView moreInfoImageView = new ImageView(getContext());
        RelativeLayout.LayoutParams infoIconParams = new RelativeLayout.LayoutParams(
                (int)ViewUtils.dpToPx(getContext().getResources(), 34.0F),
                (int)ViewUtils.dpToPx(getContext().getResources(), 34.0F));

        infoIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        infoIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        infoIconParams.setMargins((int)ViewUtils.dpToPx(getContext().getResources(), 8.0F), (int)ViewUtils.dpToPx(getContext().getResources(), 8.0F), (int)ViewUtils.dpToPx(getContext().getResources(), 8.0F), (int)ViewUtils.dpToPx(getContext().getResources(), 8.0F));
        moreInfoImageView.setLayoutParams(infoIconParams);
        moreInfoImageView.setPadding(0, 0, 0, 0);
        moreInfoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        moreInfoImageView.setImageDrawable(Icons.infoIcon);
        moreInfoImageView.setBackgroundColor(Color.TRANSPARENT);
        moreInfoImageView.setVisibility(View.VISIBLE);
        controlsLayout.addView(moreInfoImageView);

        // The content view is set only after every child is added.
        backgroundLayout.addView(controlsLayout);
        setContentView(backgroundLayout);
    }

    /**
     * Resets progress first, then wires the listeners and sets the video URI; a missing view or ad
     * dismisses the dialog instead.
     */
    public final void loadVideo() {
        resetProgress();
        if (videoView != null && ad != null) {
            videoView.setMuteListener(new MuteIconListener(this));
            volumeButton.setOnClickListener(new PlayPauseClickListener(this));
            // The prepared listener is attached before the URI is set, so it is in place whenever
            // preparation finishes.
            videoView.setOnPreparedListener(new PreparedListener(this));
            videoView.setVideoURI(Uri.parse(ad.getVideo().getUrl()));
            videoView.setOnCompletionListener(new CompletionListener(this));
            videoView.setOnErrorListener(new ErrorListener(this));
        } else {
            dismiss();
        }
    }

    /**
     * Clears every pending callback on the handler before posting a fresh updater 400 ms out, so
     * repeated calls leave a single updater loop running.
     */
    public final void resetProgress() {
        if (progressView != null) {
            progressView.setProgress(0);
        }
        // On the first call, from loadVideo, the handler already exists because onCreate runs
        // initHandler first.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            Runnable progressUpdater = new ProgressUpdater(this);
            handler.postDelayed(progressUpdater, 400);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside the dialog's window cancels it.
        setCanceledOnTouchOutside(true);
        buildLayout();
        initHandler();
        loadVideo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up calls d_4 on the video view when c_5 returns true, and the key is still passed
        // on to the default handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            if (videoView != null && videoView.c_5()) {
                videoView.d_4();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
