package app.weather.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.RouteActivity;

/**
 * Starts a route request from the search button, then hides the soft keyboard and clears focus
 * from both address fields.
 */
public class RouteSearchClickListener implements View.OnClickListener {
    public final RouteActivity activity;
    public final AutoCompleteTextView originField;
    public final AutoCompleteTextView destinationField;

    public RouteSearchClickListener(RouteActivity activity,
                                    AutoCompleteTextView originField,
                                    AutoCompleteTextView destinationField) {
        this.activity = activity;
        this.originField = originField;
        this.destinationField = destinationField;
    }

    @Override
    public void onClick(View v) {
        // While the activity's isRequesting flag is true, a click does nothing, so repeated taps
        // do not start overlapping requests.
        if (!activity.isRequesting) {
            activity.requestRoute();

            View currentFocus = activity.getCurrentFocus();
            // The keyboard is hidden through the focused view's window token, so this step is
            // skipped when no view has focus.
            if (currentFocus != null) {
                InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                originField.clearFocus();
                destinationField.clearFocus();

                // Logged only inside the focus branch, so a search started with no focused view
                // sends no event.
                Havashenas.getInstance().sendEvent("Route_Activity", "Search Clicked", "");
            }
        }
    }
}
