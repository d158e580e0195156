// Stand-in for Unity Ads monetization (com.unity3d.services.monetization.placementcontent.ads): a placeholder video ad.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent {
    public ShowAdPlacementContent(String placementId) {
        super(placementId, "SHOW_AD");
    }

    /** Reports started, then finished as completed, posted to the main looper. */
    public void show(Activity activity, IShowAdListener listener) {
        // The activity is ignored and no ad appears.
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onAdStarted(placementId));
        main.post(() -> listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED));
    }
}
