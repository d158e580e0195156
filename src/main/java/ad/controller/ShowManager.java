/*
 * Shows a loaded ad for a zone by walking the zone's stored waterfall in order and handing the
 * show to the first network that has a loaded ad recorded in ResponseManager. A network counts as
 * loaded when its key is present in the zone's adNetStatusMap; the stored boolean is not read. A
 * successful show reports a win to ReportManager, which sends the zone's report. A success found
 * through the waterfall then clears the zone in ResponseManager and marks it finished in
 * StateManager. Every failed path goes through deliverError, which clears the same state and
 * notifies the listener.
 */
package ad.controller;

import android.app.Activity;

import androidx.annotation.NonNull;

import ad.model.AdNetwork;
import ad.model.AdRequestStatus;
import ad.model.WaterfallItem;
import app.tapsell.adapter.TapsellImp;
import app.waterfall.network.admob.AdMobManager;
import app.waterfall.network.chartboost.ChartboostAdapter;
import app.waterfall.network.unity.UnityAdapter;

import java.util.List;

public class ShowManager {
    public static ShowManager instance;

    public static ShowManager getInstance() {
        if (instance == null) {
            TapsellLogger.logDebugTagged(false, "ShowManager", "make instance");
            instance = new ShowManager();
        }
        return instance;
    }

    // show an ad when it is ready if possible
    public void show(Activity activity , @NonNull ShowRequest request) {
        TapsellLogger.logDebugTagged(false, "ShowManager", "show");
        // Checked first so the helpers below can rely on getResponse returning a status for this
        // zone.
        if (!ResponseManager.getInstance().isAvailable(request.zoneId)) {
            deliverError(request, "Ad is not ready");
            return;
        }
        showWaterfall(activity , request);
    }

    public final boolean showUnityAds(Activity activity , ShowRequest showRequest, WaterfallItem waterfallItem, AdRequestStatus adRequestStatus) {
        TapsellLogger.logDebugTagged(false, "ShowManager", "show unityAds");
        if (adRequestStatus.adNetStatusMap.get(AdNetwork.UNITY_ADS) != null) {
            // The adapter gets the waterfall item's own zone id, while reporting uses the
            // request's zone id.
            UnityAdapter.getInstance(activity).showAd(activity, showRequest, waterfallItem.getZoneId(), adRequestStatus.adType);
            ReportManager.getInstance().onWin(showRequest.zoneId, AdNetwork.UNITY_ADS);
            return true;
        } else {
            return false;
        }
    }

    public final boolean showChartBoost(Activity activity , ShowRequest showRequest, WaterfallItem waterfallItem, AdRequestStatus adRequestStatus) {
        TapsellLogger.logDebugTagged(false, "ShowManager", "show ChartBoost");
        if (adRequestStatus.adNetStatusMap.get(AdNetwork.CHART_BOOST) != null) {
            ChartboostAdapter.getInstance(activity).showAd(activity, showRequest, waterfallItem.getZoneId(), adRequestStatus.adType);
            ReportManager.getInstance().onWin(showRequest.zoneId, AdNetwork.CHART_BOOST);
            return true;
        } else {
            return false;
        }
    }

    public final boolean showAdMob(Activity activity , ShowRequest showRequest, WaterfallItem waterfallItem, AdRequestStatus adRequestStatus) {
        TapsellLogger.logDebugTagged(false, "ShowManager", "show AdMob");
        if (adRequestStatus.adNetStatusMap.get(AdNetwork.AD_MOB) != null) {
            AdMobManager.getInstance(activity.getApplication()).showAd(showRequest, waterfallItem.getZoneId(), adRequestStatus.adType);
            ReportManager.getInstance().onWin(showRequest.zoneId, AdNetwork.AD_MOB);
            return true;
        } else {
            return false;
        }
    }

    public final boolean showTapsell(Activity activity , ShowRequest showRequest, AdRequestStatus adRequestStatus) {
        TapsellLogger.logDebugTagged(false, "ShowManager", "show tapsell");
        if (adRequestStatus.adNetStatusMap.get(AdNetwork.TAPSELL) != null) {
            // Unlike the other networks, no waterfall item is needed here, so this can run when
            // the zone has no stored waterfall.
            TapsellImp.getInstance(activity.getApplication()).showAd(activity, showRequest, adRequestStatus.adType);
            ReportManager.getInstance().onWin(showRequest.zoneId, AdNetwork.TAPSELL);
            return true;
        } else {
            return false;
        }
    }

    public final boolean tryShowAdNetwork(Activity activity , ShowRequest showRequest, WaterfallItem waterfallItem) {
        TapsellLogger.logDebugTagged(false, "ShowManager", "find available ad network");
        AdRequestStatus adRequestStatus = ResponseManager.getInstance().getResponse(showRequest.zoneId);
        // A null name would make this enum switch throw NullPointerException.
        switch (waterfallItem.getName()) {
            case TAPSELL:
                return showTapsell(activity , showRequest, adRequestStatus);
            case UNITY_ADS:
                return showUnityAds(activity , showRequest, waterfallItem, adRequestStatus);
            case AD_MOB:
                return showAdMob(activity , showRequest, waterfallItem, adRequestStatus);
            case CHART_BOOST:
                return showChartBoost(activity , showRequest, waterfallItem, adRequestStatus);
            // An unknown entry only logs and returns false, so showWaterfall moves on to the next
            // item.
            case UNKNOWN:
                TapsellLogger.logErrorTagged("ShowManager", "UNKNOWN AD Network");
                break;
        }
        return false;
    }

    public final void showWaterfall(Activity activity , ShowRequest request) {
        TapsellLogger.logDebugTagged(false, "ShowManager", "show waterFall");
        List<WaterfallItem> waterfall = WaterfallStore.getInstance().getZoneModels(request.zoneId);
        if (waterfall == null) {
            // With no stored waterfall only Tapsell is tried, and if it shows, zone state is left as
            // it is.
            if (!showTapsell(activity , request, ResponseManager.getInstance().getResponse(request.zoneId))) {
                deliverError(request, "Ad is not ready");
            }
            return;
        }
        // An empty list and a list with no loaded network end with the same error message.
        if (waterfall.size() == 0) {
            deliverError(request, "can't find ad network in new waterfall");
            return;
        }
        // Order in the list is priority: with UNITY_ADS before AD_MOB and both loaded, only
        // UnityAdapter shows and wins.
        for (int i = 0; i < waterfall.size(); i++) {
            if (tryShowAdNetwork(activity , request, waterfall.get(i))) {
                clearState(request);
                return;
            }
        }
        deliverError(request, "can't find ad network in new waterfall");
    }

    public final void deliverError(@NonNull ShowRequest request, String msg) {
        TapsellLogger.logDebugTagged(false, "ShowManager", "deliver error");
        // State is cleared before the callback, so a listener that requests again at once gets
        // SEND_REQUEST from StateManager.startRequest.
        clearState(request);
        if (request.listener != null) {
            request.listener.onError(msg);
            // Nulling the listener means a request reports at most one error, even if deliverError
            // runs again for it.
            request.listener = null;
        }
    }

    public final void clearState(@NonNull ShowRequest request) {
        TapsellLogger.logDebugTagged(false, "ShowManager", "clear state");
        // Removing the responses makes isAvailable false for the zone until new fills arrive.
        ResponseManager.getInstance().clear(request.zoneId);
        StateManager.getInstance().setFinished(request.zoneId);
    }
}
