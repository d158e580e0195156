/*
 * Self-rescheduling progress loop for a playing video ad. Each run, while the video plays and is
 * before its end, it derives the watched percentage, updates the donut progress, fires due
 * vibration patterns, sends VAST start, quartile and progress-event tracking, records watched
 * state on the activity and reveals the skip button once the allowed percentage is reached. It
 * then reposts itself on the activity's progress handler every 400 ms until the activity marks the
 * video completed. The pending lists and sent flags persist across runs, which is what makes each
 * report and vibration fire once.
 */
package ad.core;

import android.annotation.SuppressLint;
import android.view.View;

import ir.tapsell.sdk.TapsellAdActivity;
import ir.tapsell.sdk.models.responseModels.video.ValuePair;
import ir.tapsell.sdk.models.responseModels.video.VastTrackingModel;
import ir.tapsell.sdk.models.responseModels.video.VibrationPattern;

import java.util.Iterator;
import java.util.List;

public class VideoProgressTracker implements Runnable{
    public final TapsellAdActivity activity;
    /**
     * Pending vibration patterns; each is removed after it fires, so a pattern vibrates at most
     * once for this list.
     */
    public final List<VibrationPattern> activeVibrationPairs;
    public VideoProgressTracker(TapsellAdActivity activity, List<VibrationPattern> activeVibrationPairs) {
        this.activity = activity;
        this.activeVibrationPairs = activeVibrationPairs;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        // Work happens only while playing with a nonzero duration and before the end; a zero
        // duration would divide by zero below. The reschedule at the bottom still runs when this
        // block is skipped.
        if (activity.videoView.isPlaying() && activity.videoView.getDuration() != 0 &&
                activity.videoView.getCurrentPosition() < activity.videoView.getDuration())
        {
            // Scales the position to the donut's maximum, widening to long before multiplying so
            // large positions cannot overflow: 7500 ms of 30000 with a max of 100 gives 25.
            int progress = (int) ((long) activity.videoView.getCurrentPosition()
                    *
                    activity.donutProgress.getMax() / activity
                    .videoView.getDuration());
            activity.donutProgress.setProgress(progress);
            // Whole percent watched, truncated: 15000 ms of 30000 gives 50. Every tracking
            // threshold below compares against this value.
            final int currentPos = (activity.videoView.getCurrentPosition()
                    * 100 / activity.videoView.getDuration());
            // Seconds watched rebuilt from the percent, duration ms times percent divided by 100
            // and by 1000: 30000 ms at 50 gives 15. It moves in one-percent steps, not with the
            // exact position.
            final int totalDoneSeconds = (activity.videoView.getDuration() * currentPos) / 100000;
            // Without a vibrator the whole block is skipped and the patterns stay pending.
            if (activity.vibrator != null)
            {
                Iterator<VibrationPattern> iterator =activeVibrationPairs.iterator();
                while (iterator.hasNext()) {
                    VibrationPattern pair = iterator.next();
                    // A pattern fires once its time is reached; a pattern with null durations
                    // never fires and is never removed.
                    if (totalDoneSeconds >= pair.getTimeSeconds() && pair.getDurations() != null) {
                        long[] durations = new long[pair.getDurations().size()];
                        for (int i = 0; i < pair.getDurations().size(); i++)
                        {
                            // Null entries become 0 so the array keeps the list's length.
                            if (pair.getDurations().get(i) != null)
                                durations[i] = (long) pair.getDurations().get(i);
                            else
                                durations[i] = 0l;
                        }
                        // Repeat index -1 plays the pattern once without repeating.
                        activity.vibrator.vibrate(durations, -1);
                        // Removing through the iterator avoids a concurrent modification error
                        // while looping.
                        iterator.remove();
                    }
                }
            }
            if ( activity.ad != null && activity.ad.getAd() != null && activity.ad.getAd().getCreative() !=null && activity.ad.getAd().getCreative().getVastTracking() != null)
            {
                final VastTrackingModel vast = activity.ad.getAd().getCreative().getVastTracking();

                // Start is reported on the first tick that reaches here, since the percent is
                // never negative. Each sent flag is set only when URLs exist, so an empty list is
                // checked again on later ticks but never sends.
                if (currentPos >= 0 && !vast.isStartSent() && vast.getStartUrls() != null && vast.getStartUrls().size() > 0)
                {
                    activity.sendStartVastReports(vast.getStartUrls());
                    activity.ad.getAd().getCreative().getVastTracking().setStartSent(true);
                }

                // Quartiles fire at 25, 50 and 75 percent, each once; a jump past several
                // thresholds in one tick sends them all in order.
                if (currentPos >= 25 && !vast.isFirstQuartileSent() && vast.getFirstQuartileUrls() != null && vast.getFirstQuartileUrls().size() > 0)
                {
                    activity.sendFirstQuartileVastReports(vast.getFirstQuartileUrls());
                    activity.ad.getAd().getCreative().getVastTracking().setFirstQuartileSent(true);
                }

                if (currentPos >= 50 && !vast.isMidpointSent() && vast.getMidpointUrls() != null && vast.getMidpointUrls().size() > 0)
                {
                    activity.sendMidpointVastReports(vast.getMidpointUrls());
                    activity.ad.getAd().getCreative().getVastTracking().setMidpointSent(true);
                }

                if (currentPos >= 75 && !vast.isThirdQuartileSent() && vast.getThirdQuartileUrls() != null && vast.getThirdQuartileUrls().size() > 0)
                {
                    activity.sendThirdQuartileVastReports(vast.getThirdQuartileUrls());
                    activity.ad.getAd().getCreative().getVastTracking().setThirdQuartileSent(true);
                }
                // Elapsed milliseconds rebuilt from the percent, so 30000 ms at 50 gives 15000;
                // time-based progress events therefore trigger with one-percent precision.
                int totalMiliSeconds = (activity.videoView.getDuration() * currentPos)/100;
                if ( vast.getProgressEvents() != null && vast.getProgressEvents().size() > 0)
                {
                    // Sent events are removed from the tracking model's own list, so they are not
                    // sent again on later ticks or runs.
                    Iterator<ValuePair<String, String>> iterator =vast.getProgressEvents().iterator();
                    while (iterator.hasNext())
                    {
                        ValuePair<String,String> trackingAem = iterator.next();
                        if (trackingAem != null && trackingAem.getFirst() != null)
                        {
                            boolean sendable = false;
                            // Offsets with milliseconds, such as 00:01:05.250, become 0 + 60000 +
                            // 5000 + 250 = 65250 ms.
                            if ( trackingAem.getFirst().matches("[0-9]{2}:[0-9]{2}:[0-9]{2}.[0-9]{3}"))
                            {
                                String[] val = trackingAem.getFirst().split("\\.");
                                String[] time = val[0].split(":");
                                int extra = Integer.parseInt(val[1]);
                                int itemNeededForTrack = Integer.parseInt(time[0]) * 3600000 + Integer.parseInt(time[1]) * 60000 + Integer.parseInt(time[2]) * 1000 + extra;
                                if (totalMiliSeconds >= itemNeededForTrack)
                                    sendable = true;
                            }
                            else if (trackingAem.getFirst().matches("[0-9]{2}:[0-9]{2}:[0-9]{2}"))
                            {
                                // Offsets without milliseconds, such as 00:00:10, become 10000 ms.
                                String[] time = trackingAem.getFirst().split(":");
                                int itemNeededForTrack = Integer.parseInt(time[0]) * 3600000 + Integer.parseInt(time[1]) * 60000 + Integer.parseInt(time[2]) * 1000;
                                if (totalMiliSeconds >= itemNeededForTrack)
                                    sendable = true;
                            }
                            else if (trackingAem.getFirst().matches("[0-9]+%"))
                            {
                                // Percentage offsets such as 30% send once the truncated percent
                                // reaches 30. Values matching none of the three forms are never
                                // sent and stay in the list.
                                int perc = Integer.parseInt(trackingAem.getFirst().replace("%",""));
                                if (currentPos >= perc)
                                    sendable = true;
                            }

                            if (sendable)
                            {
                                activity.sendProgressVastReports( trackingAem.getSecond());
                                iterator.remove();
                            }
                        }
                    }
                }
            }

            // Watched state is recorded only until the video has been shown once; doneSeconds uses
            // the exact position, unlike totalDoneSeconds above.
            if (!activity.isVideoShownOnce && activity.ad != null && activity.ad.getAd() != null)
            {
                activity.doneSeconds = (activity.videoView.getCurrentPosition() / 1000);
                activity.donePercentage = currentPos;
                activity.isStateUpdated = true;
                // The skip button is revealed only while hidden and when skip settings give a
                // percentage; this code never hides it again.
                if (activity.ivSkip.getVisibility() != View.VISIBLE &&
                        activity.ad.getAd().getCreative() != null &&
                        activity.ad.getAd().getCreative().getSkipSettings() != null &&
                        activity.ad.getAd().getCreative().getSkipSettings().getSkipAfterPercent() != null) {


                    if (activity.videoView != null && activity.videoView.isPlaying()) {
                        if (activity.ad.getAd().getCreative().getSkipSettings().getSkipAfterPercent() <= currentPos) {
                            activity.ivSkip.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        }

        // Rescheduling stops only once the activity sets isVideoCompleted; ReplayCheckTask clears
        // that flag before a replay.
        if(!activity.isVideoCompleted){
            activity.progressHandler.postDelayed(this, 400);
        }

    }
}
