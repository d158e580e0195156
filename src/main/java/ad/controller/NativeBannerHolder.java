/*
 * Wraps the Tapsell native banner view manager that createNativeBanner returns and
 * showNativeBanner takes.
 */
package ad.controller;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

public class NativeBannerHolder implements ErrorSource {

    public TapsellNativeBannerViewManager bannerView;

    public NativeBannerHolder(TapsellNativeBannerViewManager bannerView) {
        this.bannerView = bannerView;
    }
}
