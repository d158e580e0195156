/*
 * Bundles the activity and stored content that UnityRewardedHandler needs to play one show.
 */
package app.waterfall.network.unity;

import android.app.Activity;

public class UnityShowRequest {

    public Activity activity;
    public UnityPlacementContent holder;

    public UnityShowRequest(Activity activity, UnityPlacementContent holder) {
        this.activity = activity;
        this.holder = holder;
    }

}
