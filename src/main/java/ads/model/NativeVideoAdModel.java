/*
 * Wraps one NativeVideoSuggestion as an AdResult and keeps mutable playback state beside it:
 * duration, progress, and whether playback is running or complete.
 */
package ads.model;

import ads.core.internal.model.AdResult;
import ir.tapsell.sdk.models.responseModels.NativeVideoSuggestion;

/**
 * A delivered native video ad and its playback state.
 */
public class NativeVideoAdModel extends AdResult {
    private final NativeVideoSuggestion suggestion;
    /**
     * Boxed, so null means the duration is not known yet; progress, playing and completed start at
     * 0 and false.
     */
    private Integer duration;
    private int progress;
    private boolean playing;
    private boolean completed;

    public NativeVideoAdModel(NativeVideoSuggestion suggestion) {
        this.suggestion = suggestion;
    }

    public NativeVideoSuggestion getSuggestion() { return suggestion; }
    public Integer getDuration() { return duration; }
    public void setDuration(Integer duration) { this.duration = duration; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public boolean isPlaying() { return playing; }
    /**
     * NativeVideoAdPlayer.start and pause flip this flag.
     */
    public void setPlaying(boolean playing) { this.playing = playing; }
    public boolean isCompleted() { return completed; }
    public void setCompleted(boolean completed) { this.completed = completed; }
}
