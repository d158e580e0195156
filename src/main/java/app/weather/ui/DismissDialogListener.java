package app.weather.ui;

import android.content.DialogInterface;

import c.a.a.k_2;

import com.app.weatherclock.MainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity.WeatherLoadTask owner;
    public final k_2 dialog;

    public DismissDialogListener(MainActivity.WeatherLoadTask owner, k_2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
