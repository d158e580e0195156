/*
 * Plays MainActivity's Tapsell ad when the dialog button is clicked. It uses fixed show options
 * and sends a Havashenas analytics event when the ad opens and again when it closes.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

/**
 * Shows the Tapsell video ad and logs when it opens and closes.
 */
public class MainTapsellListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainTapsellListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TapsellShowOptions tapsellShowOptions = new TapsellShowOptions();
        // The options disable back, turn on immersive mode, set rotation mode 1 and enable the
        // show dialog; they are the same on every click.
        tapsellShowOptions.setBackDisabled(true);
        tapsellShowOptions.setImmersiveMode(true);
        tapsellShowOptions.setRotationMode(1);
        tapsellShowOptions.setShowDialog(true);
        // activity.tapsellAd must already hold an ad, because show is called on it directly. This
        // listener only logs events and never reloads or clears the ad.
        activity.tapsellAd.show(activity, tapsellShowOptions, new TapsellAdShowListener() {
            @Override
            public void onClosed(TapsellAd tapsellAd) {
                Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Closed", "");
            }

            @Override
            public void onOpened(TapsellAd tapsellAd) {
                Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Started", "");
            }
        });
    }
}
