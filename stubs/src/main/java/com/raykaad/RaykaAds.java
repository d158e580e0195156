// Stand-in for the Rayka ad SDK (com.raykaad): its full-screen and video ad calls.
package com.raykaad;

import android.app.Activity;
import android.util.Log;

/** The app names no zone in its Rayka calls and passes no listener: no ad is ever loaded. */
public class RaykaAds {
    public static void prepareFullscreenAd(Activity activity) {
        Log.d("Rayka", "prepareFullscreenAd: no ad");
    }

    public static void showFullscreenAd(Activity activity) {
        Log.d("Rayka", "showFullscreenAd: no ad loaded");
    }

    public static void prepareVideoAd(Activity activity) {
        Log.d("Rayka", "prepareVideoAd: no ad");
    }

    public static boolean isVideoAdReady(Activity activity) {
        return false;
    }

    public static void showVideoAd(Activity activity) {
        Log.d("Rayka", "showVideoAd: no ad loaded");
    }
}
