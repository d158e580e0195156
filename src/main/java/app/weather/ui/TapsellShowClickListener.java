/*
 * Dialog button listener for AirActivity that shows its Tapsell video ad with back disabled,
 * immersive mode, rotation mode 1 and the SDK's dialog enabled. The show listener only reports
 * opening and closing as Advertisement events through Havashenas.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.AirActivity;
import com.app.weatherclock.Havashenas;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

public class TapsellShowClickListener implements DialogInterface.OnClickListener{
    public final AirActivity activity;
    public TapsellShowClickListener(AirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TapsellShowOptions options = new TapsellShowOptions();
        options.setBackDisabled(true);
        options.setImmersiveMode(true);
        options.setRotationMode(1);
        options.setShowDialog(true);
        // The anonymous listener overrides only onOpened and onClosed, so the activity's state is
        // left untouched by the ad.
        activity.tapsellVideoAd.show(activity, options, new TapsellAdShowListener() {
            @Override
            public void onOpened(TapsellAd tapsellAd) {
                Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Started", "");
            }

            @Override
            public void onClosed(TapsellAd tapsellAd) {
                Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Closed", "");
            }
        });
    }
}
