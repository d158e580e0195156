/*
 * Watches the destination search box of RouteActivity and keeps the route screen state in step
 * with what is typed.
 */
package app.weather.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.app.weatherclock.RouteActivity;

public class DestinationTextWatcher implements TextWatcher {
    public final RouteActivity routeActivity;
    public final AutoCompleteTextView searchView;

    public DestinationTextWatcher(RouteActivity routeActivity, AutoCompleteTextView searchView) {
        this.routeActivity = routeActivity;
        this.searchView = searchView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // More than one character counts as a query and marks the route panel shown; zero or one
        // character clears the destination, detaches the steps adapter and hides the main layer
        // before refreshing the view state.
        if(searchView.getText().toString().length() > 1)
        {
            routeActivity.routeShown = true;
            routeActivity.updateViewState();
        }
        else
        {
            routeActivity.routeShown = false;
            routeActivity.destinationLatLng = null;
            routeActivity.stepsList.setAdapter(null);
            routeActivity.stepsList.invalidate();
            routeActivity.main_layer.setVisibility(View.GONE);
            routeActivity.updateViewState();
        }

        // Any edit invalidates a computed route, so routeReady is cleared after both branches.
        routeActivity.routeReady = false;
    }
}
