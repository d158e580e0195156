/*
 * Dialog button listener that shows the EqActivity's Tapsell video ad. Its show listener logs the
 * ad's opening and closing as analytics events through Havashenas.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.EqActivity;
import com.app.weatherclock.Havashenas;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

public class TapsellDialogListener implements DialogInterface.OnClickListener {
    public final EqActivity activity;

    public TapsellDialogListener(EqActivity eqActivity) {
        this.activity = eqActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Show options
        TapsellShowOptions showOptions = new TapsellShowOptions();
        // Options for this show call only: back is disabled, immersive mode is on, rotation mode
        // is 1 and the SDK's own dialog is enabled.
        showOptions.setBackDisabled(true);
        showOptions.setImmersiveMode(true);
        showOptions.setRotationMode(1);
        showOptions.setShowDialog(true);
        // Show ad
        activity.tapsellVideoAd.show(activity, showOptions, new TapsellAdShowListener() {
            @Override
            public void onOpened(TapsellAd ad) {
                Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Started", "");
            }

            @Override
            public void onClosed(TapsellAd ad) {
                Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Closed", "");

            }
        });
    }
}
