/*
 * Shows full-screen ads for ContactActivity from up to four networks. Each network is gated by its
 * own integer in the activity's settings, and only the value 1 enables it. The Dgad, ClickYab and
 * Adad attempts each have their own try block, so a failure in one still lets the later ones run.
 */
package app.weather.ui;

import com.app.weatherclock.ContactActivity;
import com.clickyab.ClickYabFullAd;

import ir.talriza.client.Adad;
import ir.dgad.Dgad;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

public class ContactAdsRunnable implements Runnable {

    public final ContactActivity activity;

    public ContactAdsRunnable(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (activity.settings.getInt(activity, "v2_fullbackdg14") == 1) {
            try {
                Dgad.showRandomPopup(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (activity.settings.getInt(activity, "v2_fullbackclick14") == 1) {
            try {
                new ClickYabFullAd(activity, "YOUR_CLICKYAB_AD_ID").show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (activity.settings.getInt(activity, "v2_fullbackadad14") == 1) {
            try {
                // This only prepares the interstitial. What happens once it is ready is left to
                // the listener returned by ContactActivity.getInterstitialListener.
                Adad.prepareInterstitialAd(ContactActivity.getInterstitialListener(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (activity.settings.getInt(activity, "v2_videobacktapsell14") == 1) {
            // The Tapsell video needs both an existing ad object and the activity's adReady flag.
            // If either is missing, nothing is shown and no loading starts here.
            if (activity.tapsellAd != null && activity.adReady) {

                TapsellShowOptions showOptions = new TapsellShowOptions();
                // The video is shown with back disabled, in immersive mode and with setShowDialog
                // enabled. The open and close callbacks do nothing.
                showOptions.setBackDisabled(true);
                showOptions.setImmersiveMode(true);
                showOptions.setRotationMode(1);
                showOptions.setShowDialog(true);
                activity.tapsellAd.show(activity, showOptions, new TapsellAdShowListener() {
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
