/*
 * Refreshes the dialog's donut progress while the video plays and reposts itself on the dialog's
 * handler every 400 ms for as long as finished is false.
 */
package ads.nativevideo;

public class ProgressUpdater implements Runnable {
    public final VideoDialog dialog;

    public ProgressUpdater(VideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // A zero duration is excluded before any division.
        if (VideoDialog.getVideoView(dialog).isPlaying() && VideoDialog.getVideoView(dialog).getDuration() != 0) {
            if (VideoDialog.getVideoView(dialog).getCurrentPosition() < VideoDialog.getVideoView(dialog).getDuration()) {
                // The long cast keeps position times max from overflowing int; for example 15000
                // ms of 60000 with max 100 gives 25.
                int progress = (int) ((long) VideoDialog.getVideoView(dialog).getCurrentPosition() * VideoDialog.getProgressView(dialog).getMax() / VideoDialog.getVideoView(dialog).getDuration());
                VideoDialog.getProgressView(dialog).setProgress(progress);
                int percent = VideoDialog.getVideoView(dialog).getCurrentPosition() * 100 / VideoDialog.getVideoView(dialog).getDuration();

                if (!VideoDialog.isAdStarted(dialog)) {
                    VideoDialog.getAd(dialog);
                }
            }
        }
        if (!VideoDialog.isFinished(dialog)) {
            VideoDialog.getHandler(dialog).postDelayed(this, 400);
        }
    }
}
