// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the SDK's video ad screen, with the state and
// hooks that its support classes (ad.core) drive. VAST reports are sent as HTTP GETs.
package ir.tapsell.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.widget.ImageView;
import android.widget.VideoView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ir.tapsell.sdk.views.DonutProgress;

public class TapsellAdActivity extends Activity {
    static final ExecutorService REPORTS = Executors.newSingleThreadExecutor();

    public TapsellAd ad;
    public AdVideoView videoView;
    public DonutProgress donutProgress;
    public Vibrator vibrator;
    public ImageView ivSkip;
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    public final Handler buttonsHandler = new Handler(Looper.getMainLooper());
    public boolean isVideoCompleted;
    public boolean isVideoShownOnce;
    public boolean isResultReturned;
    public boolean isStateUpdated;
    public int doneSeconds;
    public int donePercentage;
    public int videoDuration;

    public static class AdVideoView extends VideoView {
        public AdVideoView(Context context) {
            super(context);
        }

        public void onPlaybackStarted() {
            Log.d("Tapsell", "playback started");
        }
    }

    public void finishActivity() {
        finish();
    }

    public void initImmersiveMode() {
    }

    public boolean actionIsWebView() {
        return false;
    }

    public void showActionWebView() {
    }

    public void startShowingVideo(boolean replay) {
        videoView.start();
    }

    public void onAdShowStoppedOrFinished(boolean completed) {
        isResultReturned = true;
    }

    public void sendStartVastReports(List<String> urls) { send(urls); }
    public void sendFirstQuartileVastReports(List<String> urls) { send(urls); }
    public void sendMidpointVastReports(List<String> urls) { send(urls); }
    public void sendThirdQuartileVastReports(List<String> urls) { send(urls); }
    public void sendReplayVastReports(List<String> urls) { send(urls); }
    public void sendProgressVastReports(String url) { send(List.of(url)); }

    private static void send(List<String> urls) {
        for (String url : urls) {
            REPORTS.execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    Log.w("Tapsell", "VAST report " + url + ": " + e);
                }
            });
        }
    }
}
