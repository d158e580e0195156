/*
 * Keeps at most one loaded ad per zone id in a process-wide map, and every access is synchronized
 * on the single instance.
 */
package ad.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ir.tapsell.sdk.TapsellAd;

/**
 * The loaded ads, one per zone.
 */
public class AdCache {
    private static final AdCache INSTANCE = new AdCache();
    private final Map<String, TapsellAd> ads = new HashMap<>();

    public static AdCache getInstance() {
        return INSTANCE;
    }

    public synchronized void saveAd(Context context, TapsellAd ad) {
        // A later ad for the same zone replaces the earlier one.
        ads.put(ad.getZoneId(), ad);
    }

    public synchronized void removeAd(Context context, TapsellAd ad) {
        // The two-argument remove deletes the entry only if the zone still maps to an equal ad, so
        // a newer ad saved for that zone is kept.
        ads.remove(ad.getZoneId(), ad);
    }

    public void cacheAds(Context context, TapsellAd[] toCache) {
        for (TapsellAd ad : toCache) {
            if (ad != null) {
                saveAd(context, ad);
            }
        }
    }

    synchronized TapsellAd getAd(String zoneId) {
        return ads.get(zoneId);
    }
}
