/*
 * Downloads the video given by the url and video_file_name inputs to an .mp4 file through
 * FileUtils.downloadFile. It then announces the saved path with a local broadcast. Only execute
 * does work, and the other lifecycle hooks are empty.
 */
package ir.talriza.client.reborn;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import d.f.a.j_2;

public class VideoDownloadTask extends VideoTask {

    @Override
    public void onPrepare() {

    }

    @Override
    public void onBeforeExecute() throws Exception {

    }

    @Override
    public j_2 execute() throws Exception {

        String url = i().getString("url");
        String filename = i().getString("video_file_name");

        // Checked before downloading, so an empty name fails fast with a RuntimeException rather
        // than an AdadException.
        if (filename == null || filename.isEmpty()) {
            throw new RuntimeException("Video file name must not be null or empty");
        }

        String vfilename;
        try {
            vfilename = FileUtils.downloadFile(j(), url, filename, ".mp4");
            // This AdadException is caught by the catch below, so a null path also surfaces as
            // "Can't download video file", with it as the cause.
            if (vfilename == null) {
                throw new AdadException(0, "VideoFilePath is null");
            }
        } catch (Exception e) {
            throw new AdadException(0, "Can't download video file", e);
        }

        // The broadcast uses k() as its action and carries ON_VIDEO_DOWNLOADED plus the saved
        // path.
        Intent intent = new Intent(k())
                .putExtra("event", BroadcastEvent.ON_VIDEO_DOWNLOADED)
                .putExtra("video_file_path", vfilename);
        LocalBroadcastManager.getInstance(j()).sendBroadcast(intent);

        return j_2.SUCCESS;
    }

    @Override
    public void onComplete() throws Exception {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public String getTaskType() {
        return VideoTaskType.DOWNLOAD_VIDEO.getValue();
    }
}
