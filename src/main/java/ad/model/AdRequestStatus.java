/*
 * Pairs an ad type with per-network flags. The constructor marks only the given network true, and
 * all other networks are absent from the map.
 */
package ad.model;

import java.util.HashMap;

public class AdRequestStatus {
    public AdType adType;
    public HashMap<AdNetwork, Boolean> adNetStatusMap = new HashMap<AdNetwork, Boolean>();
    public AdRequestStatus(AdType adType,AdNetwork network){
        this.adType = adType;
        adNetStatusMap.put(network,true);
    }
}
