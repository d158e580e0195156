/*
 * Handles a tap on the wind icon. It shows the wind-speed label as a toast through the RouteView
 * it holds, then sends a "wind icon clicked" event under Route_Activity through
 * Havashenas.getInstance().
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.Havashenas;

public class WindIconClickListener implements View.OnClickListener {
    public final RouteView weatherView;

    public WindIconClickListener(RouteView routeView) {
        weatherView = routeView;
    }

    @Override
    public void onClick(View view) {
        weatherView.showToast("سرعت باد");
        Havashenas.getInstance().sendEvent("Route_Activity", "wind icon clicked", "");
    }
}
