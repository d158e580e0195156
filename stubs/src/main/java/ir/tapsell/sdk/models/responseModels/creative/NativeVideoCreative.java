// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the creative of a native video ad.
package ir.tapsell.sdk.models.responseModels.creative;

import java.util.List;

import ir.tapsell.sdk.models.responseModels.video.VastTrackingModel;

public class NativeVideoCreative {
    private String clickUrl;
    private List<String> clickTrackingUrls;
    private VastTrackingModel tracking;

    public String getClickUrl() {
        return clickUrl;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public VastTrackingModel getTracking() {
        return tracking;
    }
}
