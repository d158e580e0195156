package ad.controller;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Static entry points for requesting and showing ads
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public class AdSdk implements ErrorSource {

    /**
     * initializes the ad controller with the given zone id
     *
     * @param activity activity which ads shows in it
     * @param zoneId   zone id of the ad
     */
    public static void showAd(Activity activity, String zoneId) {
        // Every entry point gets the controller through getInstance(activity) and passes its
        // arguments on unchanged.
        AdController.getInstance(activity).initialize(activity, zoneId);
    }

    /**
     * requests a rewarded video ad with the given zone id
     *
     * @param activity activity which caches app in it
     * @param zoneId   zone id of your add
     * @param callback handle success and errors
     */
    public static void cacheAd(Activity activity, String zoneId, RequestCallback callback) {
        // The callback receives the success or error of this request.
        AdController.getInstance(activity).requestRewardedVideo(activity, zoneId, callback);
    }

    /**
     * requests an interstitial ad with the given zone id
     *
     * @param activity activity which caches app in it
     * @param zoneId   zone id of your add
     * @param callback handle success and errors
     */
    public static void requestInterstitial(Activity activity, String zoneId, RequestCallback callback) {
        AdController.getInstance(activity).requestInterstitial(activity, zoneId, callback);
    }

    /**
     * requests a native banner ad with the given zone id
     *
     * @param activity activity which ads shows in it
     * @param zoneId   zone id of your add
     * @param listener handle success and errors
     */
    public static void showAdWithListener(Activity activity, String zoneId, RequestCallback listener) {
        // The listener receives the result of the native banner request.
        AdController.getInstance(activity).requestNativeBanner(activity, zoneId, listener);
    }

    /**
     * shows an ad
     *
     * @param activity activity which ads shows in it
     * @param zoneId   zone id of your add
     * @param listener an interface for ad events
     */
    public static void showVideoAd(Activity activity, String zoneId, AdEventListener listener) {
        // Video ads pass no native banner holder.
        AdController.getInstance(activity).showAd(activity, null, zoneId, listener);
    }


    /**
     * shows native banner
     *
     * @param activity   activity which ads will shows
     * @param adHolder   holder which contains native banner
     * @param placeId    id of the ad
     */
    public static void showNativeBanner(Activity activity, NativeBannerHolder adHolder, String placeId) {
        // Native banners pass no event listener.
        AdController.getInstance(activity).showAd(activity, adHolder, placeId, null);
    }

    /**
     * show banner
     *
     * @param activity   activity which ads will shows
     * @param container  container of the banner view
     * @param zoneId     id of the applied add
     * @param bannerSize views size
     * @param callback   handle success and errors
     */
    public static void showBanner(Activity activity, ViewGroup container, String zoneId, BannerSize bannerSize, RequestCallback callback) {
        // The container, size and callback go to the controller unchanged.
        AdController.getInstance(activity).showBanner(activity, container, zoneId, bannerSize, callback);
    }

    /**
     * creates a holder for native banner
     *
     * @param activity  activity which ads will shows
     * @param container main container which will contain our ad view
     * @param layoutId  layout of the native banner
     * @return native banner holder
     */
    public static NativeBannerHolder createNativeBanner(Activity activity, ViewGroup container, int layoutId) {
        // The returned holder is the one to pass later to showNativeBanner.
        return AdController.getInstance(activity).createAdHolder(activity, container, layoutId);
    }
}
