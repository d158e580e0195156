/*
 * Runnable that only calls showAds on the given EqMapActivity, so posting it defers ad display
 * until it runs.
 */
package app.weather.ui;

import com.app.weatherclock.EqMapActivity;

public class EqMapRefreshRunnable implements Runnable
{
    public final EqMapActivity activity;

    public EqMapRefreshRunnable(EqMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.showAds();
    }
}
