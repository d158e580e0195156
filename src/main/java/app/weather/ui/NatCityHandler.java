/*
 * Turns message codes into UI actions on NatCityActivity. Code 1 reports cities loaded, 2 shows
 * the remove dialog, 3 reports a city added and 6 a city removed, while 5 and 7 each show a fixed
 * long toast.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.app.weatherclock.NatCityActivity;

/**
 * Dispatches UI messages from async operations.
 */
public class NatCityHandler extends Handler {
    public final NatCityActivity activity;

    public NatCityHandler(NatCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 4 and any other unlisted value match no case and are ignored. The message's
        // arguments and object are never read.
        switch (msg.what) {
            case 1:
                activity.onCitiesLoaded();
                break;
            case 2:
                activity.showRemoveDialog();
                break;
            case 3:
                activity.onCityAdded();
                break;
            case 5:
                // Codes 5 and 7 show hard-coded strings rather than string resources.
                Toast.makeText(activity,
                        "\u0634\u0647\u0631 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0642\u0628\u0644\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0627\u0633\u062a",
                        Toast.LENGTH_LONG).show();
                break;
            case 6:
                activity.onCityRemoved();
                break;
            case 7:
                Toast.makeText(activity,
                        "\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0627\u0633\u062a",
                        Toast.LENGTH_LONG).show();
                break;
        }
    }
}
