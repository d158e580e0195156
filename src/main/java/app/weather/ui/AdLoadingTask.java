/*
 * Reads integer flags from the activity's remote config and, for each ad network they enable,
 * starts loading an ad ahead of time so it is ready later. The checks run in a fixed order: Adad,
 * Tapsell, two Tapsell Plus zones, then Rayka. Each check stands alone, so any number of networks
 * can be prepared in one run. Only the Tapsell request writes its result back, into the activity's
 * tapsellReady and tapsellAd fields; the Tapsell Plus results go to callback objects.
 */
package app.weather.ui;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.LinkActivity;

import ad.controller.AdSdk;
import com.raykaad.RaykaAds;
import ir.talriza.client.Adad;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellRewardListener;

public class AdLoadingTask implements Runnable {
    /**
     * The activity supplies the remote config and context for every check, and it holds the
     * Tapsell result.
     */
    public final LinkActivity activity;

    public AdLoadingTask(LinkActivity activity) {
        this.activity = activity;
    }

    // Prepares every ad network's ending/back ad that the remote flags enable.
    public void run() {
        // Both the network switch and the ending-video switch must be 1. The try/catch keeps an
        // Adad failure from stopping the later checks.
        if (activity.remoteConfig.getInt(activity, "v2_adad_activation") == 1 && activity.remoteConfig.getInt(activity, "v2_videoendingadad11") == 1) {
            try {
                Adad.prepareClosableVideoAd(activity, new LinkAdadVideoListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unlike the Adad check, the back-video flag alone is enough here, even when the Tapsell
        // activation flag is 0.
        if ((activity.remoteConfig.getInt(activity, "v2_tapsell_activation") == 1 && activity.remoteConfig.getInt(activity, "v2_videoendingtapsell11") == 1) || activity.remoteConfig.getInt(activity, "v2_videobacktapsell11") == 1) {
            // The string is parsed to the int 1 and passed as the request option.
            TapsellAdRequestOptions options = new TapsellAdRequestOptions(Integer.parseInt("1"));
            Tapsell.requestAd(activity, activity.remoteConfig.getString(activity.getApplicationContext(), "ending_video_tapsell_11"), options, new TapsellAdRequestListener() {
                public void onAdAvailable(TapsellAd ad) {
                    // tapsellReady and tapsellAd are set only here, so both stay at their earlier
                    // values if the request ends in any other callback.
                    activity.tapsellReady = true;
                    activity.tapsellAd = ad;
                    // The reward listener is installed only once an ad arrives, and it only logs
                    // an analytics event when playback finishes.
                    Tapsell.setRewardListener(new TapsellRewardListener() {
                        public void onAdShowFinished(TapsellAd ad, boolean z) {
                            Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Finished", "");
                        }
                    });
                }

                public void onError(String s) {
                }

                public void onNoAdAvailable() {
                }

                public void onNoNetwork() {
                }

                public void onExpiring(TapsellAd ad) {
                }
            });
        }
        if ((activity.remoteConfig.getInt(activity, "v2_tapsell_plus_activation") == 1 && activity.remoteConfig.getInt(activity, "v2_Interstitial_ending_tapsell_plus_11") == 1) || activity.remoteConfig.getInt(activity, "v2_Interstitial_back_tapsell_plus_11") == 1) {
            // This uses the same pattern as the Tapsell check: the back-interstitial flag alone is
            // enough, and the zone id comes from remote config.
            AdSdk.cacheAd(activity, activity.remoteConfig.getString(activity.getApplicationContext(), "ending_Interstitial_tapsell_plus_11"), new SyncCallback(this));
        }
        if ((activity.remoteConfig.getInt(activity, "v2_tapsell_plus_activation") == 1 && activity.remoteConfig.getInt(activity, "v2_video_ending_tapsell_plus_11") == 1) || activity.remoteConfig.getInt(activity, "v2_video_back_tapsell_plus_11") == 1) {
            // The zone the ending video is shown from (LinkActivity, LinkVideoClickListener).
            AdSdk.cacheAd(activity, activity.remoteConfig.getString(activity.getApplicationContext(), "ending_video_tapsell_plus_11"), new ConfigSyncCallback(this));
        }
        // Rayka needs only its own flag, with no separate activation switch, and a failure is
        // caught and printed.
        if (activity.remoteConfig.getInt(activity, "v2_videoending_rayka11") == 1) {
            try {
                RaykaAds.prepareVideoAd(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
