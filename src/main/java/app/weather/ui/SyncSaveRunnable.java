/*
 * Reloads the saved city list into the service and joins its entries with commas, so a, b, c
 * becomes a,b,c. It asks WeatherFetcher to refresh weather for all of them in one call, then
 * initialises the service handler again.
 */
package app.weather.ui;

public class SyncSaveRunnable implements Runnable {
    public final ServiceTimerTask owner;

    public SyncSaveRunnable(ServiceTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            WeatherStore store = new WeatherStore();

            owner.service.marketResponse = store.loadCities(owner.service.getApplicationContext());

            int size = owner.service.marketResponse.size();
            String locations = "";

            // An empty list skips the fetch but still reaches initHandler. Any exception skips
            // initHandler too and is dropped without being printed.
            if (!owner.service.marketResponse.isEmpty()) {
                for (int i = 0; i < size; i++) {
                    locations += owner.service.marketResponse.get(i);

                    if (i != size - 1)
                        locations += ",";
                }
                new WeatherFetcher().refreshCityWeather(owner.service.getApplicationContext(), locations);
            }

            owner.service.initHandler();
        } catch (Exception e) {
        }
    }
}
