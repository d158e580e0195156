// Stand-in for Google AdMob (com.google.android.gms.ads), an outside ad service that is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/** Nothing reaches the network: a unit id that is not empty gets a placeholder ad. */
public class MobileAds {
    /**
     * The app id is ignored; this stub only logs.
     */
    public static void initialize(Context context, String appId) {
        Log.d("MobileAds", "initialize (stand-in)");
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
