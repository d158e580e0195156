/*
 * Dialog button listener that starts a Rayka video ad on the main screen, then records an
 * analytics event through Havashenas. The event is sent as soon as the show call returns.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;

import com.raykaad.RaykaAds;

public class RaykaAdClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RaykaAdClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RaykaAds.showVideoAd(activity);
        Havashenas.getInstance().sendEvent("Advertisement", "Rayka Video Started", "");
    }
}
