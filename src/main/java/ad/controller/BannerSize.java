/*
 * Fixed set of banner dimensions, each constant naming width by height.
 */
package ad.controller;

/**
 * Available standard banner sizes
 */
public enum BannerSize implements ErrorSource {

    BANNER_320x50,
    BANNER_320x100,
    BANNER_250x250,
    BANNER_300x250,
    BANNER_468x60,
    BANNER_728x90
}
