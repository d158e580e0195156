/*
 * Creates a fresh WeatherLoadTask for the main activity and starts it, catching and printing any
 * exception so the caller never sees one.
 */
package app.weather.ui;

import android.os.AsyncTask;
import android.os.Build;

import com.app.weatherclock.MainActivity;

/**
 * Starts the weather load task
 */

public class MainActivityTaskStarter implements Runnable
{
    public final MainActivity activity;

    public MainActivityTaskStarter(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try {
            // From API 11 the task runs on the shared thread pool, so it does not queue behind
            // other AsyncTasks on the serial executor; older versions use plain execute.
            if (Build.VERSION.SDK_INT >= 11) {
                MainActivity.WeatherLoadTask forecastTask = activity.new WeatherLoadTask(activity);
                forecastTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                MainActivity.WeatherLoadTask forecastTask = activity.new WeatherLoadTask(activity);
                forecastTask.execute(new Void[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
