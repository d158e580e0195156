// Stand-in for Unity Ads (com.unity3d.ads), an outside ad service that is not rebuilt: how a shown ad ended.
package com.unity3d.ads;

public class UnityAds {
    /**
     * Only COMPLETED here; Unity Ads also has ERROR and SKIPPED.
     */
    public enum FinishState {
        COMPLETED
    }
}
