/*
 * Click listener for the route view's weather icon: it shows a toast reading "general weather
 * condition" and logs the click as a Route_Activity event through Havashenas.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.Havashenas;

public class WeatherIconClickListener implements View.OnClickListener {
    public final RouteView weatherView;

    public WeatherIconClickListener(RouteView routeView) {
        weatherView = routeView;
    }

    @Override
    public void onClick(View view) {
        weatherView.showToast("وضعیت کلی هوا");
        Havashenas.getInstance().sendEvent("Route_Activity", "weather icon clicked", "");
    }
}
