// Stand-in for the Adad ad SDK (ir.talriza.client), an outside ad service that is not rebuilt.
package ir.talriza.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ir.talriza.client.reborn.ActionReceiver;
import ir.talriza.client.reborn.AdRequestParams;
import ir.talriza.client.reborn.AdadVideoAdListener;
import ir.talriza.client.reborn.BroadcastEvent;
import ir.talriza.client.reborn.VideoResponse;
import ir.talriza.client.reborn.VideoTask;
import ir.talriza.client.reborn.VideoTaskFactory;
import ir.talriza.client.reborn.VideoTaskType;

/**
 * The app names no zone in its banner and interstitial calls, so those get "no ad" through the
 * failure callback, posted to the main looper. The closable video ad hands over to the SDK's own
 * reborn jobs: fetch the ad from {@link #serverAddress}, download its video, then play it in
 * {@link AdadActivity}.
 */
public class Adad {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The setting that points the video ad requests at a server; nothing serves this placeholder. */
    public static String serverAddress = "https://adad.example/";
    static final ExecutorService JOBS = Executors.newSingleThreadExecutor();
    static AdadVideoAdListener videoListener;
    static VideoResponse videoResponse;
    static String videoPath;
    static ActionReceiver videoReceiver;

    public static void enableBannerAds() {
        Log.d("Adad", "enableBannerAds (stand-in)");
    }

    public static void prepareInterstitialAd(InterstitialAdListener listener) {
        MAIN.post(listener::onAdFailedToLoad);
    }

    public static void showInterstitialAd(Context context) {
        Log.d("Adad", "showInterstitialAd: no ad loaded");
    }

    public static void prepareClosableVideoAd(Activity activity, AdadVideoAdListener listener) {
        Context context = activity.getApplicationContext();
        AdadEnvironment.getInstance().context = context;
        videoListener = listener;
        videoPath = null;
        if (videoReceiver == null) {
            videoReceiver = new ActionReceiver(VideoTask.getAction(context)) {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onVideoEvent(context, intent);
                }
            };
        }
        videoReceiver.register(context);
        Bundle extras = new Bundle();
        extras.putString("url", serverAddress + "video");
        extras.putString("params", new AdRequestParams.Builder("video", "").build().toQueryString());
        runJob(context, VideoTaskType.VIDEO, extras);
    }

    static void runJob(Context context, VideoTaskType type, Bundle extras) {
        JOBS.execute(() -> {
            try {
                new VideoTaskFactory().a(type.getValue()).a(context, extras);
            } catch (Exception e) {
                MAIN.post(() -> videoListener.onAdadVideoAdError(0, e.getMessage()));
            }
        });
    }

    static void onVideoEvent(Context context, Intent intent) {
        BroadcastEvent event = (BroadcastEvent) intent.getSerializableExtra("event");
        if (event == null) {
            videoListener.onAdadVideoAdError(0, intent.getStringExtra("error"));
        } else if (event == BroadcastEvent.ON_FETCH_VIDEO) {
            videoResponse = intent.getParcelableExtra("fvres");
            Bundle extras = new Bundle();
            extras.putString("url", videoResponse.ad.getAssetUrl("video"));
            extras.putString("video_file_name", "adad_video");
            runJob(context, VideoTaskType.DOWNLOAD_VIDEO, extras);
        } else if (event == BroadcastEvent.ON_VIDEO_DOWNLOADED) {
            videoPath = intent.getStringExtra("video_file_path");
            videoListener.onAdadVideoAdLoad();
        } else if (event == BroadcastEvent.ON_VIDEO_PLAYER_CLOSE) {
            videoListener.onAdadVideoAdClosed();
        } else if (event == BroadcastEvent.ON_VIDEO_BANNER_CLOSE) {
            videoListener.onAdadVideoAdComplete();
        } else if (event == BroadcastEvent.ON_VIDEO_BANNER_CLICK) {
            videoListener.onAdadVideoAdClick();
        }
    }

    /** Plays the prepared video ad once; without one it only logs. */
    public static void showClosableVideoAd(Activity activity) {
        if (videoPath == null) {
            Log.d("Adad", "showClosableVideoAd: no ad loaded");
            return;
        }
        activity.startActivity(new Intent(activity, AdadActivity.class)
                .putExtra("video_file_path", videoPath).putExtra("fvres", videoResponse));
        videoPath = null;
        videoListener.onAdadVideoAdShow();
    }
}
