/*
 * Click listener that starts HelloActivity from the EqActivity it was given and then finishes that
 * EqActivity.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;

import com.app.weatherclock.EqActivity;
import com.app.weatherclock.HelloActivity;

public class EqHelloClickListener implements View.OnClickListener {
    public final EqActivity activity;

    public EqHelloClickListener(EqActivity act) {
        activity = act;
    }


    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, HelloActivity.class);
        activity.startActivityForResult(intent, 0);
        // Because EqActivity finishes right after the start, it will not be around to receive the
        // result of request code 0.
        activity.finish();
    }
}
