/*
 * Shows a closable video ad through the imported ad client for the given MainActivity when any
 * dialog button is clicked, ignoring which one.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.MainActivity;

import ir.talriza.client.Adad;

public class AdDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public AdDialogClickListener(MainActivity activity) {
        this.activity=activity;
    }
   @Override
    public void onClick(DialogInterface face, int i) {
        Adad.showClosableVideoAd(activity);
    }
}
