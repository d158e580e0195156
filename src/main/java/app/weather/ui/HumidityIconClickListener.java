/*
 * Handles a tap on RouteView's humidity icon: shows the humidity label as a toast and logs a
 * Route_Activity analytics event.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.Havashenas;

public class HumidityIconClickListener implements View.OnClickListener {
    public final RouteView weatherView;

    public HumidityIconClickListener(RouteView routeView) {
        weatherView = routeView;
    }

    @Override
    public void onClick(View view) {
        weatherView.showToast("رطوبت");
        Havashenas.getInstance().sendEvent("Route_Activity", "humidity icon clicked", "");
    }
}
