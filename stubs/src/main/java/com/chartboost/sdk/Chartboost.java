// Stand-in for the Chartboost ad SDK (com.chartboost.sdk), an outside ad service that is not rebuilt.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * A location that is not empty gets a placeholder rewarded video; an empty one gets NO_AD_FOUND.
 * Events go to the delegate set when they run, posted to the main looper. Nothing reaches the network.
 */
public class Chartboost {
    private static final Set<String> cached = new HashSet<>();
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.d("Chartboost", "startWithAppId (stand-in)");
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheRewardedVideo(String location) {
        post(() -> {
            if (location == null || location.isEmpty()) {
                if (delegate != null) {
                    delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
                }
                return;
            }
            cached.add(location);
            if (delegate != null) {
                delegate.didCacheRewardedVideo(location);
            }
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains(location);
    }

    /** A cached video is shown once: displayed, completed with its reward, then dismissed. */
    public static void showRewardedVideo(String location) {
        if (!cached.remove(location) || delegate == null) {
            return;
        }
        ChartboostDelegate d = delegate;
        post(() -> d.willDisplayVideo(location));
        post(() -> d.didCompleteRewardedVideo(location, 1));
        post(() -> d.didDismissRewardedVideo(location));
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
