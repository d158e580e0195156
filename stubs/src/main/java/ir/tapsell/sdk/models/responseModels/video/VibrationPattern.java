// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): a vibration played at a second of a video ad.
package ir.tapsell.sdk.models.responseModels.video;

import java.util.List;

public class VibrationPattern {
    private final int timeSeconds;
    private final List<Long> durations;

    public VibrationPattern(int timeSeconds, List<Long> durations) {
        this.timeSeconds = timeSeconds;
        this.durations = durations;
    }

    public int getTimeSeconds() {
        return timeSeconds;
    }

    public List<Long> getDurations() {
        return durations;
    }
}
