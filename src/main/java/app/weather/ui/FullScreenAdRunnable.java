/*
 * Tries each full-screen ad network in turn. Each network is switched on by its own integer flag
 * in activity.settings, and only the value 1 enables it. The checks are independent, so one run
 * can trigger several networks. Adad and Tapsell need both a master activation flag and a
 * placement flag, and both Tapsell paths also require MainActivity's tapsellPlusAdReady.
 */
package app.weather.ui;

import com.app.weatherclock.MainActivity;
import com.clickyab.ClickYabFullAd;

import com.raykaad.RaykaAds;
import ad.controller.AdSdk;
import ir.talriza.client.Adad;
import ir.dgad.Dgad;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

public class FullScreenAdRunnable implements Runnable{
    public final MainActivity activity;

    public FullScreenAdRunnable(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        // ******** Dgad Fullscreen Ad Activation ********
        if(activity.settings.getInt(activity, "v2_fullbackdg1") == 1) {
            // The Dgad, Rayka, ClickYab and Adad calls each sit in their own try block, so an
            // exception from one is printed and the later checks still run. The two Tapsell blocks
            // have no such guard.
            try {
                Dgad.showFullAd(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // ******** End of Dgad Fullscreen Ad Activation ********
        // ******** Rayka Fullscreen Ad Activation ********
        if(activity.settings.getInt(activity, "v2_fullback_rayka_1") == 1) {
            try {
                // prepareFullscreenAd runs immediately before showFullscreenAd, inside the same
                // try block.
                RaykaAds.prepareFullscreenAd(activity);
                RaykaAds.showFullscreenAd(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // ******** End of Rayka Fullscreen Ad Activation ********
        // ******** ClickYab Fullscreen Ad Activation ********
        if(activity.settings.getInt(activity, "v2_fullbackclick1") == 1) {
            try {
                ClickYabFullAd clickYabFullAd = new ClickYabFullAd(activity, "YOUR_CLICKYAB_AD_ID");
                clickYabFullAd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // ******** End of ClickYab Fullscreen Ad Activation ********
        // ******** ADAD Fullscreen Ad Activation ********
        if(activity.settings.getInt(activity, "v2_adad_activation") == 1) {
            if (activity.settings.getInt(activity, "v2_fullbackadad1") == 1) {
                try {
                    // Adad is only asked to prepare an interstitial here, with the listener that
                    // MainActivity.getAdadListener returns. No show call follows in this method.
                    Adad.prepareInterstitialAd(MainActivity.getAdadListener(activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // ******** End of ADAD Fullscreen Ad Activation ********
        // ******** Tapsell Fullscreen Video Ad Activation ********
        if(activity.settings.getInt(activity, "v2_tapsell_activation") == 1) {
            if (activity.settings.getInt(activity, "v2_videobacktapsell1") == 1) {
                // The video is shown only when the ad object exists and tapsellPlusAdReady is
                // true; otherwise this network is skipped without notice.
                if (activity.tapsellAd != null) {
                    if (activity.tapsellPlusAdReady) {
                        // The options disable back, turn on immersive mode, set rotation mode 1
                        // and turn on the dialog. The open and close callbacks of the show
                        // listener do nothing.
                        TapsellShowOptions options = new TapsellShowOptions();
                        options.setBackDisabled(true);
                        options.setImmersiveMode(true);
                        options.setRotationMode(1);
                        options.setShowDialog(true);
                        activity.tapsellAd.show(activity, options, new TapsellAdShowListener() {
                            @Override
                            public void onOpened(TapsellAd tapsellAd) {
                            }

                            @Override
                            public void onClosed(TapsellAd tapsellAd) {
                            }

                        });
                    }
                }
            }
        }
        // ******** End of Tapsell Fullscreen Video Ad Activation ********

        // ******** Tapsell Plus Interstitial Ad Activation ********
        if (activity.settings.getInt(activity, "v2_interstitial_back_tapsell_plus_1") == 1) {
            if (activity.settings.getInt(activity,"v2_tapsell_plus_activation") == 1) {
                if (activity.tapsellPlusAdReady) {
                    TapsellShowOptions options = new TapsellShowOptions();
                    // The zone id is read as a string setting, and the callbacks go to a
                    // MainFullScreenInterstitialListener built with this runnable.
                    AdSdk.showVideoAd(activity, activity.settings.getString(activity.getApplicationContext(), "ending_Interstitial_tapsell_plus_1"), new MainFullScreenInterstitialListener(this));
                }
            }
        }
        // ******** End of Tapsell Plus Interstitial Ad Activation ********
    }
}
