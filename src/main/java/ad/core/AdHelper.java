/*
 * Static helpers used around ad requests and shows. They check whether an Activity is alive, pick
 * the ad to show from a server response, log loads in debug mode, store bandwidth limits in the
 * SDK preferences and register the app context.
 */
package ad.core;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import ad.core.log.Logger;
import ad.core.model.SuitableAd;
import ir.tapsell.sdk.models.responseModels.AdResponseModel;

/**
 * Helpers of the request and show paths.
 */
public final class AdHelper {
    public static boolean isActivityAlive(Activity activity) {
        // Both checks are needed because an Activity can be finishing before it is destroyed.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The first suggested ad that has a creative, or null. */
    public static SuitableAd findSuitableAd(Context context, AdResponseModel response) {
        // A null response or a null suggestion list yields null. Null entries are skipped, and
        // list order decides which ad wins.
        List<SuitableAd> ads = response == null ? null : response.getSuggestions();
        if (ads != null) {
            for (SuitableAd ad : ads) {
                if (ad != null && ad.getCreative() != null) {
                    return ad;
                }
            }
        }
        return null;
    }

    public static void onAdLoaded(String zoneId) {
        Logger.log("ad loaded for zone " + zoneId);
    }

    public static void setMaxBandwidthUsage(Context context, long bytesPerSecond) {
        // The byte limit and the percentage limit exclude each other, since each setter removes
        // the other key. The last call wins.
        SdkManager.prefs(context).edit().putLong("max_bandwidth", bytesPerSecond).remove("max_bandwidth_percentage").apply();
    }

    public static void setMaxBandwidthUsagePercentage(Context context, int percentage) {
        SdkManager.prefs(context).edit().putInt("max_bandwidth_percentage", percentage).remove("max_bandwidth").apply();
    }

    public static void initialize(Context context) {
        SdkManager.getInstance().registerContext(context);
    }
}
