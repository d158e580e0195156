/*
 * Handles periodic progress ticks from the native player. Each tick reports the player's percent
 * to the optional outside listener; then, only while playing, it stores the percent on the ad and
 * fires VAST tracking URLs. Start, first quartile, midpoint and third quartile fire once each,
 * guarded by the sent flags on the tracking model, followed by the custom progress events, which
 * leave the list once fired. The percent comes from the player, while currentPosition is used for
 * the time-based offsets.
 */
package ads.nativevideo;

import ir.tapsell.sdk.models.responseModels.video.ValuePair;
import ir.tapsell.sdk.models.responseModels.video.VastTrackingModel;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdProgressListener;

import java.util.Iterator;

public class ProgressListener implements ads.nativevideo.player.ProgressListener {
    public final NativeVideoAdPlayer player;
    public final TapsellNativeVideoAdProgressListener progressListener;

    public ProgressListener(NativeVideoAdPlayer player, TapsellNativeVideoAdProgressListener progressListener) {
        this.player = player;
        this.progressListener = progressListener;
    }

    @Override
    public void onProgress(int currentPosition, int duration) {
        // The outside listener gets the percent even while paused, before the playing check below.
        int percent = NativeVideoAdPlayer.getPercent(player);
        if (progressListener != null)
            progressListener.onNativeAdProgress(NativeVideoAdPlayer.getAd(player).getSuggestion().getSuggestionId().toString(), percent);

        // Nothing is stored or tracked while the player is not playing, so a paused ad does not
        // advance its progress.
        if (!NativeVideoAdPlayer.getPlayer(player).isPlaying())
            return;

        NativeVideoAdPlayer.getAd(player).setProgress(percent);

        if (NativeVideoAdPlayer.getAd(player).getSuggestion() == null || NativeVideoAdPlayer.getAd(player).getSuggestion().getCreative() == null || NativeVideoAdPlayer.getAd(player).getSuggestion().getCreative().getTracking() == null)
            return;

        VastTrackingModel adConfig = NativeVideoAdPlayer.getAd(player).getSuggestion().getCreative().getTracking();
        // Each milestone fires when percent reaches its threshold and its flag is unset, and
        // setting the flag stops it firing on later ticks; a null or empty URL list leaves the
        // flag unset. With percent 60 on a first tick, start, first quartile and midpoint all fire
        // in that order.
        if (percent >= 0 && !adConfig.isStartSent() && adConfig.getStartUrls() != null && adConfig.getStartUrls().size() > 0) {
            NativeVideoAdPlayer.sendStartUrls(player, adConfig.getStartUrls());
            NativeVideoAdPlayer.getAd(player).getSuggestion().getCreative().getTracking().setStartSent(true);
        }

        if (percent >= 25 && !adConfig.isFirstQuartileSent() && adConfig.getFirstQuartileUrls() != null && adConfig.getFirstQuartileUrls().size() > 0) {
            NativeVideoAdPlayer.sendQuarterUrls(player, adConfig.getFirstQuartileUrls());
            NativeVideoAdPlayer.getAd(player).getSuggestion().getCreative().getTracking().setFirstQuartileSent(true);
        }

        if (percent >= 50 && !adConfig.isMidpointSent() && adConfig.getMidpointUrls() != null && adConfig.getMidpointUrls().size() > 0) {
            NativeVideoAdPlayer.sendHalfUrls(player, adConfig.getMidpointUrls());
            NativeVideoAdPlayer.getAd(player).getSuggestion().getCreative().getTracking().setMidpointSent(true);
        }

        if (percent >= 75 && !adConfig.isThirdQuartileSent() && adConfig.getThirdQuartileUrls() != null && adConfig.getThirdQuartileUrls().size() > 0) {
            NativeVideoAdPlayer.sendThreeQuarterUrls(player, adConfig.getThirdQuartileUrls());
            NativeVideoAdPlayer.getAd(player).getSuggestion().getCreative().getTracking().setThirdQuartileSent(true);
        }

        // Custom events are checked on every playing tick; an entry stays in the list until its
        // offset has passed.
        if (adConfig.getProgressEvents() != null && adConfig.getProgressEvents().size() > 0) {
            Iterator<ValuePair<String, String>> timeBasedIterator = adConfig.getProgressEvents().iterator();
            while (timeBasedIterator.hasNext()) {
                ValuePair<String, String> timelyUrl = timeBasedIterator.next();
                // Entries with no offset are skipped but kept.
                if (timelyUrl == null || timelyUrl.getFirst() == null)
                    continue;
                // Offsets are HH:MM:SS.mmm, HH:MM:SS or a percentage; each URL fires once
                if (timelyUrl.getFirst().matches("[0-9]{2}:[0-9]{2}:[0-9]{2}.[0-9]{3}")) {
                    // For example 00:01:05.250 splits into 00:01:05 and 250, giving 65250 ms, and
                    // the URL fires once currentPosition exceeds that; two-digit fields cap the
                    // sum near 362 million ms, within int range.
                    String[] splitted = timelyUrl.getFirst().split("\\.");
                    String[] durationParts = splitted[0].split(":");
                    int millis = Integer.parseInt(splitted[1]);
                    int hour = Integer.parseInt(durationParts[0]);
                    int min = Integer.parseInt(durationParts[1]);
                    int sec = Integer.parseInt(durationParts[2]);

                    if (currentPosition <= (hour * 60 * 60 * 1000) + (min * 60 * 1000) + (sec * 1000) + millis)
                        continue;
                } else if (timelyUrl.getFirst().matches("[0-9]{2}:[0-9]{2}:[0-9]{2}")) {
                    // For example 00:00:30 gives 30000 ms, so the URL fires on the first tick past
                    // 30 seconds.
                    String[] splitted = timelyUrl.getFirst().split(":");
                    int hour = Integer.parseInt(splitted[0]);
                    int min = Integer.parseInt(splitted[1]);
                    int sec = Integer.parseInt(splitted[2]);

                    if (currentPosition <= (hour * 60 * 60 * 1000) + (min * 60 * 1000) + (sec * 1000))
                        continue;
                } else if (timelyUrl.getFirst().matches("[0-9]+%")) {
                    // For example 30% fires once the player's percent is 30 or more.
                    String percentage = timelyUrl.getFirst().replace("%", "");
                    int perc = Integer.parseInt(percentage);
                    if (percent < perc) {
                        continue;
                    }
                } else
                    continue;

                NativeVideoAdPlayer.fireUrl(player, timelyUrl.getSecond());
                // Removal goes through the iterator so the loop can keep walking the list it is
                // changing.
                timeBasedIterator.remove();
            }
        }
    }
}
