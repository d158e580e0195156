package app.weather.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.app.weatherclock.RouteActivity;

public class OriginItemClickListener implements AdapterView.OnItemClickListener {
    public final RouteActivity activity;
    public final AutoCompleteTextView originView;
    public final AutoCompleteTextView destView;

    public OriginItemClickListener(RouteActivity activity, AutoCompleteTextView originView, AutoCompleteTextView destView) {
        this.activity = activity;
        this.originView = originView;
        this.destView = destView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.originLatLng = activity.routeSteps.get(i).getLatitude() + "," +
                activity.routeSteps.get(i).getLongitude();

        try {
            if (activity.settings.isNetworkAvailable(activity)) {
                if (activity.originLatLng != null && !activity.originLatLng.equals("")) {
                    originView.setText(activity.tracker.extractCityName(
                            originView.getText().toString()));
                    originView.clearFocus();

                    destView.requestFocus();
                    InputMethodManager imm = (InputMethodManager)
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(destView, InputMethodManager.SHOW_IMPLICIT);

                    activity.routeShown = false;
                    activity.routeReady = false;
                    activity.updateViewState();
                }
            } else {
                Toast.makeText(activity, "ارتباط اینترنتی یافت نشد",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
