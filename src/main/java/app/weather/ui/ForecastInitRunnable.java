/*
 * Refreshes the owner's activity in order: date and time, then current weather and location name
 * for its locationKey, then a zero-delay load. An exception skips whatever steps remain.
 */
package app.weather.ui;

public class ForecastInitRunnable implements Runnable {

    public final DrawerItemClickListener owner;

    public ForecastInitRunnable(DrawerItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.activity.updateDateTime();
            owner.activity.loadCurrentWeather(owner.activity.locationKey);
            owner.activity.updateLocationName(owner.activity.locationKey);
            owner.activity.loadWithDelay(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
