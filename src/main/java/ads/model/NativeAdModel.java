/*
 * Wraps one Ad as an AdResult; the ad is public, final and set once in the constructor.
 */
package ads.model;

import ads.core.internal.model.Ad;
import ads.core.internal.model.AdResult;

/**
 * A delivered native ad.
 */
public class NativeAdModel extends AdResult {
    public final Ad ad;

    public NativeAdModel(Ad ad) {
        this.ad = ad;
    }
}
