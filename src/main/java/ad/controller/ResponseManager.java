/*
 * Tracks, per zone id, which networks have returned a loaded ad and how many errors the zone has
 * seen. putResponse records fills into an AdRequestStatus, and isAvailable reports whether any
 * network is marked. clear drops both records for a zone once ShowManager finishes with it.
 */
package ad.controller;

import androidx.annotation.NonNull;

import ad.model.AdNetwork;
import ad.model.AdRequestStatus;
import ad.model.AdType;

import java.util.HashMap;

public class ResponseManager {

    public HashMap<String, AdRequestStatus> responses = new HashMap<>();
    public HashMap<String, Integer> errorCounts = new HashMap<>();
    public static ResponseManager instance;

    public static ResponseManager getInstance() {
        if (instance == null) {
            TapsellLogger.logDebugTagged(false, "ResponseManager", "make instance");
            instance = new ResponseManager();
        }
        return instance;
    }

    public void clear(@NonNull String zoneId) {
        TapsellLogger.logDebugTagged(false, "ResponseManager", "clear");
        responses.remove(zoneId);
        errorCounts.remove(zoneId);
    }

    public boolean isAvailable(@NonNull String zoneId) {
        TapsellLogger.logDebugTagged(false, "ResponseManager", "is available? " + zoneId);
        AdRequestStatus request = responses.get(zoneId);
        if (request == null)
            return false;
        // A status whose network map is empty counts as not available.
        return request.adNetStatusMap.size() > 0;
    }

    public AdRequestStatus getResponse(@NonNull String zoneId) {
        return responses.get(zoneId);
    }

    public void putResponse(@NonNull String zoneId, AdType adType, AdNetwork adNet) {
        TapsellLogger.logDebugTagged(false, "ResponseManager", "put " + adNet.name());
        AdRequestStatus adRequest = responses.get(zoneId);
        if (adRequest == null) {
            // The first fill creates the status with this ad type; later fills only add their
            // network, and their adType is not stored.
            responses.put(zoneId, new AdRequestStatus(adType, adNet));
        } else {
            adRequest.adNetStatusMap.put(adNet, true);
        }
    }

    public Integer incrementError(@NonNull String zoneId) {
        TapsellLogger.logDebugTagged(false, "ResponseManager", "put error " + zoneId);
        Integer errorCount = errorCounts.get(zoneId);
        if (errorCount == null)
            errorCount = 0;
        // Pre-increment stores and returns the new count; for example, a zone with no count gets
        // 1, then 2.
        errorCounts.put(zoneId, ++errorCount);
        return errorCount;
    }

}
