/*
 * Runnable that MainHandler posts after a location switch. It refreshes the date and time, the
 * current weather and the location name for locationKey, then calls loadWithDelay(0). An exception
 * skips the remaining steps and is printed.
 */
package app.weather.ui;

public class StartupTask implements Runnable {
    public final MainHandler owner;

    public StartupTask(MainHandler main) {
        owner = main;
    }

    @Override
    public void run() {
        try {
            owner.activity.updateDateTime();
            owner.activity.loadCurrentWeather(owner.activity.locationKey);
            owner.activity.updateLocationName(owner.activity.locationKey);
            owner.activity.loadWithDelay(0);

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
