/*
 * Handler that lets other code drive PlacesActivity by message code: what 1 reloads the city list,
 * what 2 finishes the activity, and any other code is ignored.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

import com.app.weatherclock.PlacesActivity;

public class PlacesMessageHandler extends Handler {
    public final PlacesActivity activity;

    public PlacesMessageHandler(PlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                activity.loadCityList();
                break;

            case 2:
                activity.finish();
                break;
        }
    }
}
