/*
 * Click handler that starts HelloActivity with request code 0 and then at once finishes the route
 * activity, so the route screen closes as the new one opens.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;

import com.app.weatherclock.HelloActivity;
import com.app.weatherclock.RouteActivity;

public class OriginClickListener implements View.OnClickListener {

    public final RouteActivity activity;

    public OriginClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, HelloActivity.class);
        activity.startActivityForResult(intent, 0);
        activity.finish();
    }
}
