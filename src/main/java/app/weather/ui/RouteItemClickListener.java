/*
 * Click listener for one route item. If maps are installed, it opens the map at the forecast entry
 * at position; otherwise it shows the install prompt. Either way it sends a Route_Activity event.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.Havashenas;

public class RouteItemClickListener implements View.OnClickListener {

    public final RouteView owner;
    public final int position;

    public RouteItemClickListener(RouteView owner, int i) {
        this.owner = owner;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (owner.mapsInstalled) {
            // The entry is looked up at click time, three times, so forecasts must still hold this
            // position when the user taps. The coordinates are passed as strings made with
            // String.valueOf.
            owner.openMap(    String.valueOf(owner.forecasts.get(position).lat), String.valueOf(owner.forecasts.get(position).lng), owner.forecasts.get(position).title, owner.context);
            Havashenas.getInstance().sendEvent("Route_Activity", "Map Opened", "");
        } else {
            owner.showMapsInstallPrompt();
            Havashenas.getInstance().sendEvent("Route_Activity", "Google Map Error", "");
        }
    }
}
