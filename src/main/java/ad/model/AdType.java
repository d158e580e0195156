package ad.model;

/**
 * The kind of ad asked for. The controller sets REWARDED_VIDEO, INTERSTITIAL, NATIVE_BANNER or
 * STANDARD_BANNER.
 */
public enum AdType {
    REWARDED_VIDEO,
    INTERSTITIAL,
    NATIVE_BANNER,
    STANDARD_BANNER,
    UNKNOWN
}
