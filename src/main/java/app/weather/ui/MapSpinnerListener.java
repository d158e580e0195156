/*
 * Connects MapActivity's layer spinner to AppSettings. The selected position is saved first, then
 * used as an index into LAYER_KEYS, and the key found there is passed to loadWebPage.
 */
package app.weather.ui;

import android.view.View;
import android.widget.AdapterView;

import com.app.weatherclock.MapActivity;

/**
 * Satellite map layer chosen in MapActivity's spinner: the index is kept, and the page stored under
 * the layer's settings key is loaded.
 */
public class MapSpinnerListener implements AdapterView.OnItemSelectedListener {
    /** One settings key per spinner item, in the spinner's order; each holds the layer's page URL. */
    public static final String[] LAYER_KEYS = {"map_url_temperature", "map_url_clouds",
            "map_url_precipitation", "map_url_wind", "map_url_ozone", "map_url_emoji"};

    public final MapActivity activity;
    public final AppSettings settings;

    public MapSpinnerListener(MapActivity activity, AppSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Saving before loading means the stored index is already current when the new page
        // starts.
        settings.setSelectedMapIndex(activity, position);
        // position must be 0 to 5, matching LAYER_KEYS; a spinner with more items would throw
        // here. For example, position 2 loads map_url_precipitation.
        activity.loadWebPage(LAYER_KEYS[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
