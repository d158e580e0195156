// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the server's answer to a native ad request.
package ir.tapsell.sdk.models.responseModels;

import java.util.List;

import ads.core.internal.model.Ad;

public class NativeAdResponse {
    private Boolean debugMode;
    private List<Ad> ads;

    public Boolean getDebugMode() {
        return debugMode;
    }

    public List<Ad> getAds() {
        return ads;
    }
}
