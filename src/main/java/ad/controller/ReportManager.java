/*
 * Collects per-network outcomes of ad requests and sends them as one waterfall report per zone.
 * Events for a zone and network share one ReportEntry in pendingReports, keyed by the zone id
 * followed by the enum name; for example, zone "z1" and AD_MOB give "z1AD_MOB". onNewRequest
 * creates the entry, and onResponse and onError update it. onWin marks the winner and triggers
 * makeReport, which drains the zone's entries into a WaterfallRequest and sends it when the zone
 * has a cached waterfall.
 */
package ad.controller;

import androidx.annotation.NonNull;

import ad.model.AdNetwork;
import ad.model.WaterfallItemResult;
import ad.model.WaterfallRequest;
import ad.model.WaterfallResponse;
import app.waterfall.callback.WebServices;

import java.util.HashMap;
import java.util.Random;

/**
 * manage building and sending reports!
 */
public class ReportManager {
    public HashMap<String, ReportEntry> pendingReports = new HashMap<>();
    public Random random = new Random();
    public static ReportManager instance;

    public static ReportManager getInstance() {
        if (instance == null) {
            TapsellLogger.logDebugTagged(false, "ReportManager", "make instance");
            instance = new ReportManager();
        }
        return instance;
    }

    public void onResponse(@NonNull String zoneId, AdNetwork adNet) {
        TapsellLogger.logDebugTagged(false, "ReportManager", "response");
        // Events for a zone and network with no prior onNewRequest are dropped.
        ReportEntry entry = pendingReports.get(zoneId + adNet.name());
        if(entry == null)
            return;
        entry.markResponded();
    }

    public void onWin(@NonNull String zoneId, AdNetwork adNet) {
        TapsellLogger.logDebugTagged(false, "ReportManager", "win");
        ReportEntry entry = pendingReports.get(zoneId + adNet.name());
        // A win is still reported without a prior request; the new entry keeps responseTime at -1
        // and isFilled false.
        if(null == entry){
            TapsellLogger.logDebugTagged(false, "ReportManager", "request time is null");
            entry = new ReportEntry();
            pendingReports.put(zoneId + adNet.name(), entry);
        }
        entry.markWon();
        makeReport(zoneId);
    }

    public void onNewRequest(@NonNull String zoneId, AdNetwork adNet) {
        TapsellLogger.logDebugTagged(false, "ReportManager", "new request");
        ReportEntry entry = new ReportEntry();
        entry.markRequested();
        // Replaces any earlier entry for the same pair, discarding its unreported data.
        pendingReports.put(zoneId + adNet.name(), entry);
    }

    public void onError(@NonNull String zoneId, AdNetwork adNet, String error) {
        TapsellLogger.logDebugTagged(false, "ReportManager", "error");
        ReportEntry entry = pendingReports.get(zoneId + adNet.name());
        if(entry == null)
            return;
        entry.markError(error);
    }

    public final void makeReport(@NonNull String zoneId) {
        TapsellLogger.logDebugTagged(false, "ReportManager", "make report");
        // Networks are appended in this fixed order, whatever order they were tried in; those with
        // no entry are left out.
        WaterfallRequest request = new WaterfallRequest(random.nextInt());
        bindAdNetworkData(zoneId, AdNetwork.TAPSELL, request);
        bindAdNetworkData(zoneId, AdNetwork.CHART_BOOST, request);
        bindAdNetworkData(zoneId, AdNetwork.AD_MOB, request);
        bindAdNetworkData(zoneId, AdNetwork.UNITY_ADS, request);
        sendReport(zoneId, request);
    }

    public final void bindAdNetworkData(@NonNull String zoneId, AdNetwork adNet, WaterfallRequest request) {
        TapsellLogger.logDebugTagged(false, "ReportManager", "bind ad network data");
        // Removing rather than reading clears the zone's pending state, so a later win starts a
        // fresh report.
        ReportEntry entry = pendingReports.remove(zoneId + adNet.name());
        if(entry == null)
            return;
        WaterfallItemResult itemResult = new WaterfallItemResult();
        itemResult.adNet = adNet;
        itemResult.responseTime = entry.responseTime;
        itemResult.isFilled = entry.isFilled;
        itemResult.isWin = entry.isWon;
        itemResult.message = entry.errorMessage;
        request.waterfall.add(itemResult);
    }

    public final void sendReport(@NonNull String zoneId, WaterfallRequest request) {
        TapsellLogger.logDebugTagged(false, "ReportManager", "send report");
        WaterfallResponse waterfallResponse = WaterfallStore.getInstance().getCachedWaterfall(zoneId);
        // Without a cached waterfall nothing is sent, yet makeReport has already removed the
        // entries.
        if(waterfallResponse == null)
            return;
        WebServices.sendReport(waterfallResponse.getRequestId(), request);
    }

}
