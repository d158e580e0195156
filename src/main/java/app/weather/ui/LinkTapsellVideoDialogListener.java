/*
 * A dialog button handler that shows the Tapsell ad held in LinkActivity.tapsellAd with back
 * disabled, immersive mode and the dialog enabled.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.LinkActivity;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

public class LinkTapsellVideoDialogListener implements DialogInterface.OnClickListener {

    public final LinkActivity activity;

    public LinkTapsellVideoDialogListener(LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TapsellShowOptions options = new TapsellShowOptions();
        options.setBackDisabled(true);
        options.setImmersiveMode(true);
        options.setRotationMode(1);
        options.setShowDialog(true);
        // tapsellAd must hold a ready ad before this dialog appears, since it is used here without
        // a check.
        activity.tapsellAd.show(activity, options, new TapsellAdShowListener() {
            @Override
            public void onOpened(TapsellAd ad) {
            }

            @Override
            public void onClosed(TapsellAd ad) {
            }
        });
    }
}
