/*
 * Handler that calls cancel(true) on the WeatherFetcher's newCityTask when it receives message 1;
 * other codes do nothing.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

public class TaskCancelHandler extends Handler {
    public final WeatherFetcher task;

    public TaskCancelHandler(WeatherFetcher marketSearch) {
        task = marketSearch;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1)
            task.newCityTask.cancel(true);
    }
}
