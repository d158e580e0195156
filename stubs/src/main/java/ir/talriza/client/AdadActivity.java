// Stand-in for the Adad ad SDK (ir.talriza.client): the SDK's full-screen ad screen. It hosts the
// closable video player (ir.talriza.client.reborn.VideoPlayerController).
package ir.talriza.client;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import ir.talriza.client.reborn.VideoPlayerController;
import ir.talriza.client.reborn.VideoResponse;
import ir.talriza.client.reborn.VideoTask;

public class AdadActivity extends Activity {
    static AdadActivity current;
    private VideoPlayerController player;
    private int clicks;
    private AdView displayedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        String path = getIntent().getStringExtra("video_file_path");
        VideoResponse response = getIntent().getParcelableExtra("fvres");
        if (path == null || response == null) {
            finish();
            return;
        }
        try {
            player = new VideoPlayerController(this, VideoTask.getAction(this), path, response.ad);
            setContentView(player.root);
        } catch (Exception e) {
            Log.e("Adad", "video ad: " + e);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.cancelTimers();
            player.releasePlayer();
        }
        super.onDestroy();
    }

    public static AdadActivity getInstance() {
        return current;
    }

    public void close() {
        finish();
    }

    public static void registerClick(AdadActivity activity) {
        activity.clicks++;
    }

    public static int getClickCount(AdadActivity activity) {
        return activity.clicks;
    }

    public static void handleRepeatedClick(AdadActivity activity) {
        closeActivity(activity);
    }

    public static AdView getDisplayedAd(AdadActivity activity) {
        return activity.displayedAd;
    }

    public static void closeActivity(AdadActivity activity) {
        activity.finish();
    }

    public static int getRequestId(AdadActivity activity) {
        return activity.getTaskId();
    }
}
