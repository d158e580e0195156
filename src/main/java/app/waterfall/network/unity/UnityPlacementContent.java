/*
 * Wraps show-ad placement content with a ready flag that starts true; the adapter's availability
 * check reads that flag.
 */
package app.waterfall.network.unity;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;

public class UnityPlacementContent {

    public ShowAdPlacementContent content;
    public boolean ready;

    public UnityPlacementContent(ShowAdPlacementContent content) {
        this.content = content;
        this.ready = true;
    }
}
