/*
 * Handles messages for ProvinceActivity: message 1 rebuilds the province list from dataLoader with
 * a new CityListAdapter, message 2 finishes the activity, and other codes are ignored.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

import com.app.weatherclock.ProvinceActivity;
import com.app.weatherclock.R;

/**
 * Reloads the province list on message 1 and finishes the activity on message 2.
 */
public class ProvinceHandler extends Handler {
    public final ProvinceActivity activity;

    public ProvinceHandler(ProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The old adapter is emptied, then replaced by a fresh adapter over the provinces
                // dataLoader returns now.
                activity.provinceAdapter.clear();
                activity.provinceAdapter = new CityListAdapter(activity,
                        R.layout.provinc_row, activity.dataLoader.getProvinces(activity));
                activity.provinceList.setAdapter(activity.provinceAdapter);
                break;
            case 2:
                activity.finish();
                break;
        }
    }
}
