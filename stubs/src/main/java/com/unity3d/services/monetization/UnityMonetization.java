// Stand-in for Unity Ads monetization (com.unity3d.services.monetization), an outside ad service that is not rebuilt.
package com.unity3d.services.monetization;

import android.app.Activity;
import android.util.Log;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

/**
 * After initialize, a placement id that is not empty is ready with a placeholder ad; an empty one
 * is never ready. Nothing reaches the network.
 */
public class UnityMonetization {
    private static boolean initialized;

    public enum PlacementContentState {
    }

    /**
     * The game id and listener are ignored, so onPlacementContentReady never fires, unlike Unity
     * Ads.
     */
    public static void initialize(Activity activity, String gameId, IUnityMonetizationListener listener) {
        Log.d("UnityMonetization", "initialize (stand-in)");
        initialized = true;
    }

    public static boolean isReady(String placementId) {
        return initialized && placementId != null && !placementId.isEmpty();
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return isReady(placementId) ? new ShowAdPlacementContent(placementId) : null;
    }
}
