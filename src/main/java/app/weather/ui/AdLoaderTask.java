/*
 * Runs once to warm up interstitial and video ads from several networks, each gated by integer
 * flags read from the activity's settings. Only a flag equal to exactly 1 enables a step, and the
 * steps run in a fixed order. Each SDK call gets this task or the activity, so callbacks such as
 * AdRequestListener can reach the activity later. A failure in Adad or Rayka is caught and
 * printed, so the later networks are still tried.
 */
package app.weather.ui;

import com.app.weatherclock.MainActivity;

import ad.controller.AdSdk;
import com.raykaad.RaykaAds;
import ir.talriza.client.Adad;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAdRequestOptions;

public class AdLoaderTask implements Runnable {
    public final MainActivity activity;

    public AdLoaderTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Wrapped in try/catch so an exception from Adad does not stop the Magnet, Tapsell and
        // Rayka steps below.
        if (activity.settings.getInt(activity, "v2_videoendingadad1") == 1) {
            try {
                Adad.prepareClosableVideoAd(activity, new AdadVideoListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Magnet needs both its global activation flag and the ending-video option before it loads
        // the zone id from settings.
        if (activity.settings.getInt(activity, "v2_magnet_activation") == 1) {
            if (activity.settings.getInt(activity, "v2_videoending_magnet_1") == 1) {
                activity.magnetInterstitialAd.load(activity.settings.getString(activity.getApplicationContext(), "magnet_ending_video_zoneid_1"));
            }
        }
        // The activation flag guards both the ending and the back option.
        if (activity.settings.getInt(activity, "v2_tapsell_activation") == 1
                && (activity.settings.getInt(activity, "v2_videoendingtapsell1") == 1
                || activity.settings.getInt(activity, "v2_videobacktapsell1") == 1)) {
            // The zone id comes from settings, and AdRequestListener stores the returned ad on the
            // activity when one becomes available.
            TapsellAdRequestOptions requestOptions = new TapsellAdRequestOptions(1);
            Tapsell.requestAd(activity, activity.settings.getString(activity.getApplicationContext(), "ending_video_tapsell_1"),
                    requestOptions, new AdRequestListener(this));
        }

        // As above, the activation flag guards both options.
        if (activity.settings.getInt(activity, "v2_tapsell_plus_activation") == 1
                && (activity.settings.getInt(activity, "v2_interstitial_tapsell_plus_1") == 1
                || activity.settings.getInt(activity, "v2_interstitial_back_tapsell_plus_1") == 1)) {
            // The interstitial zone id is read from settings, and TapsellAdReadyListener receives
            // the cache result.
            AdSdk.cacheAd(activity, activity.settings.getString(activity.getApplicationContext(),
                    "ending_Interstitial_tapsell_plus_1"), new TapsellAdReadyListener(this));
        }

        // As above, the activation flag guards both options.
        if (activity.settings.getInt(activity, "v2_tapsell_plus_activation") == 1
                && (activity.settings.getInt(activity, "v2_video_tapsell_plus_1") == 1
                || activity.settings.getInt(activity, "v2_video_back_tapsell_plus_1") == 1)) {

            // The video cache result goes to AdReadyCallback rather than to the interstitial
            // listener above.
            AdSdk.cacheAd(activity, activity.settings.getString(activity.getApplicationContext(), "ending_video_tapsell_1"),
                    new AdReadyCallback(this));
        }

        // Rayka is prepared without a listener, and any exception is printed so run still returns
        // normally.
        if (activity.settings.getInt(activity, "v2_videoending_rayka1") == 1) {
            try {
                RaykaAds.prepareVideoAd(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
