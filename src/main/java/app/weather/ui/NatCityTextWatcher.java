/*
 * Text watcher on the city search field that toggles the activity's clearButton according to the
 * field's length. Only the after-change hook does anything.
 */
package app.weather.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.app.weatherclock.NatCityActivity;

public class NatCityTextWatcher implements TextWatcher {

    public final NatCityActivity activity;
    public final AutoCompleteTextView view;

    public NatCityTextWatcher(NatCityActivity activity, AutoCompleteTextView view) {

        this.activity = activity;
        this.view = view;
    }

    public void afterTextChanged(Editable editable) {

        // The threshold is more than one character: "a" keeps the button invisible and "ab" shows
        // it. INVISIBLE keeps the button's space in the layout.
        if (view.getText().toString().length() > 1) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
