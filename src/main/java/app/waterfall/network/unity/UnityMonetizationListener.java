/*
 * Receives Unity Monetization SDK callbacks for the adapter and only logs them at error level,
 * with the placement id or message appended. Nothing here changes adapter state. Readiness is
 * checked on demand by UnityRewardedHandler instead, so content-ready and state-change events do
 * not by themselves complete any request.
 */
package app.waterfall.network.unity;

import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import ad.controller.TapsellLogger;

public class UnityMonetizationListener implements IUnityMonetizationListener {

    public final UnityAdapter adapter;

    public UnityMonetizationListener(UnityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPlacementContentReady(String s, PlacementContent placementContent) {
        TapsellLogger.logErrorTagged("UnityAdImp", "onPlacementContentReady" + s);

    }

    @Override
    public void onPlacementContentStateChange(String s, PlacementContent placementContent, UnityMonetization.PlacementContentState placementContentState, UnityMonetization.PlacementContentState placementContentState1) {
        TapsellLogger.logErrorTagged("UnityAdImp", "onPlacementContentStateChange" + s);

    }

    @Override
    public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {
        TapsellLogger.logErrorTagged("UnityAdImp", "onUnityServicesError" + s);
    }

}
