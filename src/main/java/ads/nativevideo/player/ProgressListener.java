/*
 * Callback that receives the playback position and duration that ProgressUpdater reports.
 */
package ads.nativevideo.player;

public interface ProgressListener {
    void onProgress(int current, int duration);
}
