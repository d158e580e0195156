/*
 * Shows MainActivity's magnetInterstitialAd when the dialog button is pressed, then logs that it
 * started; the button pressed is not checked.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;

/**
 * "Yes" button of the ending-ad dialog for Magnet: shows the loaded interstitial.
 */
public class MagnetVideoDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MagnetVideoDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The interstitial must have been loaded before this dialog appears, since show() is
        // called without a check.
        activity.magnetInterstitialAd.show();
        Havashenas.getInstance().sendEvent("Advertisement", "Magnet Video/Interstitial Started", "");
    }
}
