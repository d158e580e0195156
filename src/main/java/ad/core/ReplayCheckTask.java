/*
 * Replays a finished video ad. When the activity holds a video ad whose view exists but is not
 * playing, it clears the completed flag, posts a StartVideoTask to the buttons handler and sends
 * the VAST replay tracking URLs when the tracking model has any. Nothing happens while the video
 * is still playing.
 */
package ad.core;

import ir.tapsell.sdk.TapsellAdActivity;
import ir.tapsell.sdk.models.responseModels.video.VastTrackingModel;

public class ReplayCheckTask implements Runnable {
    public final TapsellAdActivity activity;
    public ReplayCheckTask(TapsellAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.ad != null && activity.ad.isVideoAd() && activity.videoView != null)
        {
            if (!activity.videoView.isPlaying())
            {
                // Cleared before the restart because VideoProgressTracker keeps rescheduling
                // itself only while this flag is false.
                activity.isVideoCompleted = false;
                activity.buttonsHandler.post(new StartVideoTask(this));
                if (activity.ad != null && activity.ad.getAd() != null && activity.ad.getAd().getCreative() != null && activity.ad.getAd().getCreative().getVastTracking() != null) {
                    final VastTrackingModel vast = activity.ad.getAd().getCreative().getVastTracking();
                    if (vast.getReplayUrls() != null && vast.getReplayUrls().size() > 0)
                        activity.sendReplayVastReports(vast.getReplayUrls());
                }
            }
        }
    }
}
