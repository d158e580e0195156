/*
 * Holds one AdStateTracker per zone id, which moves the zone from request to delivery or finish
 * and counts its position in the waterfall. startRequest tells a caller whether to send a new
 * request, wait, or use an ad already loaded. incrementState advances retryCount, and
 * getWaterfallIndex returns it as the index of the waterfall item to try. ShowManager marks zones
 * finished through setFinished.
 */
package ad.controller;

import androidx.annotation.NonNull;

import ad.model.AdState;
import ad.model.AdStateTracker;

import java.util.HashMap;

/**
 * here we hold the state of each zoneId.
 * we keep track of each instance of an AdRequest state from request to show
 */
public class StateManager {

    public HashMap<String, AdStateTracker> waterfallStates = new HashMap<>();
    public static StateManager instance;

    public static StateManager getInstance() {
        if (instance == null) {
            TapsellLogger.logDebugTagged(false, "StateManager", "make instance");
            instance = new StateManager();
        }
        return instance;
    }


    public void setDelivered(@NonNull String zoneId) {
        TapsellLogger.logDebugTagged(false, "StateManager", "set delivered");
        AdStateTracker adState = waterfallStates.get(zoneId);
        // Zones never started are ignored rather than given a tracker.
        if (adState == null)
            return;
        adState.state = AdState.DELIVERED;
    }

    public void setFinished(@NonNull String zoneId) {
        TapsellLogger.logDebugTagged(false, "StateManager", "set finished");
        AdStateTracker adState = waterfallStates.get(zoneId);
        if (adState != null)
            adState.state = AdState.FINISHED;
    }

    public boolean isFinished(@NonNull String zoneId) {
        AdStateTracker adState = waterfallStates.get(zoneId);
        // An unknown zone reports true here, as it does from isDelivered.
        if (adState == null)
            return true;
        return adState.state == AdState.FINISHED;
    }

    public boolean isDelivered(@NonNull String zoneId) {
        AdStateTracker adState = waterfallStates.get(zoneId);
        if (adState == null)
            return true;
        return adState.state == AdState.DELIVERED;
    }

    public boolean incrementState(@NonNull String zoneId) {
        TapsellLogger.logDebugTagged(false, "StateManager", "inc state");
        AdStateTracker adState = waterfallStates.get(zoneId);
        if (adState == null)
            return false;
        // A delivered or finished zone never advances.
        if (adState.state == AdState.FINISHED || adState.state == AdState.DELIVERED)
            return false;
        // Caps the index at the last item: with 3 waterfall items, retryCount can go from 0 to 1
        // to 2, after which this returns false.
        if (adState.retryCount >= (WaterfallStore.getInstance().getZoneModels(zoneId).size() - 1))
            return false;
        adState.retryCount++;
        return true;
    }

    public int getWaterfallIndex(@NonNull String zoneId) {
        AdStateTracker stateTracker = waterfallStates.get(zoneId);
        // Precondition: startRequest has created the tracker for this zone, otherwise this
        // dereferences null.
        return stateTracker.retryCount;
    }

    public AdState startRequest(@NonNull String zoneId) {
        TapsellLogger.logDebugTagged(false, "StateManager", "new request");
        AdStateTracker adState = waterfallStates.get(zoneId);
        if (adState == null) {
            //this is the first request
            TapsellLogger.logDebugTagged(false, "StateManager", "waterFallState is null -> new request");
            // IN_REQUEST is stored while SEND_REQUEST is returned, so an immediate second call for
            // the zone gets IN_REQUEST.
            waterfallStates.put(zoneId, new AdStateTracker(AdState.IN_REQUEST));
            return AdState.SEND_REQUEST;
        } else if (adState.state == AdState.IN_REQUEST) {
            //There is an ad request in progress. hold your horses.
            TapsellLogger.logDebugTagged(false, "StateManager", "waterFallState is in request");
            return AdState.IN_REQUEST;
        } else if (ResponseManager.getInstance().isAvailable(zoneId)) {
            //tell the client that an ad is ready to be delivered
            TapsellLogger.logDebugTagged(false, "StateManager", "responseManager is available");
            // Nothing is changed here, so repeated calls keep returning IS_READY until the zone's
            // responses are cleared.
            return AdState.IS_READY;
        } else {
            //previous ad is finished or error is delivered. tell client to make a new request.
            TapsellLogger.logDebugTagged(false, "StateManager", "new request");
            adState.state = AdState.IN_REQUEST;
            // Resetting to 0 restarts the waterfall from its first item for the new request.
            adState.retryCount = 0;
            return AdState.SEND_REQUEST;
        }
    }
}
