/*
 * Handles a pick from the route search suggestions. It hides the keyboard and stores the picked
 * step's coordinates as the destination. When online, it also trims the search text to a city name
 * and clears the route flags before asking the activity to update its view state.
 */
package app.weather.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.app.weatherclock.RouteActivity;

public class RouteSuggestionClickListener implements android.widget.AdapterView.OnItemClickListener {

    public final RouteActivity activity;
    public final AutoCompleteTextView searchView;

    public RouteSuggestionClickListener(RouteActivity activity, AutoCompleteTextView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        InputMethodManager in = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        // The destination is built as "lat,lng"; for example, 35.7 and 51.4 give "35.7,51.4". The
        // position indexes routeSteps, so the suggestion list and routeSteps must stay in the same
        // order.
        activity.destinationLatLng = activity.routeSteps.get(position).getLatitude() + "," + activity.routeSteps.get(position).getLongitude();
        try {
            if (activity.settings.isOnline(activity)) {
                if (activity.destinationLatLng != null && !activity.destinationLatLng.equals("")) {
                    String locationName = activity.tracker.extractCityName(searchView.getText().toString());
                    searchView.setText(locationName);
                    searchView.setSelection(searchView.getText().length());
                    searchView.clearFocus();
                    // Both flags are set to false before updateViewState, so it sees the route as
                    // neither shown nor ready.
                    activity.routeShown = false;
                    activity.routeReady = false;
                    activity.updateViewState();
                }
            } else {
                // When offline, the destination is still saved, but the text and flags stay as
                // they were and only a long toast is shown.
                Toast.makeText(activity, "ارتباط اینترنتی یافت نشد", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
