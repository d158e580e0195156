/*
 * Handles a tap on the temperature icon. It shows the temperature label as a toast through the
 * RouteView it holds, then sends a "temp icon clicked" event under Route_Activity through
 * Havashenas.getInstance().
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.Havashenas;

public class TempIconClickListener implements View.OnClickListener {
    public final RouteView weatherView;

    public TempIconClickListener(RouteView routeView) {
        weatherView = routeView;
    }

    @Override
    public void onClick(View view) {
        weatherView.showToast("دما");
        Havashenas.getInstance().sendEvent("Route_Activity", "temp icon clicked", "");
    }
}
