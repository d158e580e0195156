/*
 * Handles a tap on a city suggestion in the search dropdown. It hides the keyboard and the
 * dropdown, builds a key of the form latitude + "and" + longitude, clears the search box, and then
 * routes the city by the stored select mode. In mode 0 it adds the city to the saved list when
 * online. In modes 1, 2 and 3 it resets the mode to 0, stores the key under a setting for the
 * requesting screen, and sends a message code to that screen's static handler. Any other mode
 * stops after the clearing steps.
 */
package app.weather.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.app.weatherclock.MarketActivity;
import com.app.weatherclock.NatCityActivity;
import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.TimeMachineActivity;

public class CityItemClickListener implements AdapterView.OnItemClickListener {
    public final NatCityActivity activity;
    public final AutoCompleteTextView searchView;

    public CityItemClickListener(NatCityActivity activity, AutoCompleteTextView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchView.getWindowToken(), 0);
        this.activity.dropdownView.setVisibility(View.INVISIBLE);
        // For example, latitude 35.7 and longitude 51.4 give the key "35.7and51.4". This one
        // string is used both for the duplicate check and for every stored selection below.
        String key = this.activity.cities.get(position).getLatitude() + "and" + this.activity.cities.get(position).getLongitude();
        String preview = this.activity.cities.get(position).getName();
        this.searchView.setText("");
        // The selection mode decides which screen receives the chosen city.
        if (this.activity.settings.getSelectMode(this.activity) == 0) {
            try {
                if (this.activity.settings.isOnline(this.activity)) {
                    ActivityTracker tracker = new ActivityTracker();
                    // The duplicate result is kept on the activity in alreadyAdded. A city already
                    // in the list is not added again; handler message 5 is sent instead.
                    this.activity.alreadyAdded = tracker.containsCity(this.activity, key);
                    if (!this.activity.alreadyAdded) {
                        tracker.addCity(this.activity, key, preview);
                        // Saving goes through WeatherStore.saveEntry, which passes this key and
                        // offset 1 on to WeatherFetcher.addCity. The list is redrawn only after
                        // that call returns.
                        new WeatherStore().saveEntry(this.activity, key, 1);
                        this.activity.refreshCityList();
                    } else if (NatCityActivity.handler != null) {
                        NatCityActivity.handler.sendEmptyMessage(5);
                    }
                } else {
                    // When offline, the code shows a long toast and stores or adds nothing.
                    Toast.makeText(this.activity, "ارتباط اینترنتی یافت نشد", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.activity.settings.getSelectMode(this.activity) == 1) {
            try {
                // The mode is reset to 0 before the city is stored, so the next tap on this screen
                // adds cities again unless the mode is changed.
                this.activity.settings.setSelectMode(this.activity, 0);
                this.activity.settings.setTimeMachineCity(this.activity, key);
                this.activity.settings.setTimeMachineCityName(this.activity, preview);
                // Each static handler is null-checked because it may not have been created yet.
                // Each send has its own try, so a failure in the first send does not skip the
                // second.
                if (TimeMachineActivity.uiHandler != null) {
                    try {
                        TimeMachineActivity.uiHandler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (NatCityActivity.handler != null) {
                    try {
                        NatCityActivity.handler.sendEmptyMessage(6);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.activity.settings.getSelectMode(this.activity) == 3) {
            try {
                this.activity.settings.setSelectMode(this.activity, 0);
                this.activity.settings.setOfflineCity(this.activity, key);
                if (OfflineActivity.mainHandler != null) {
                    OfflineActivity.mainHandler.sendEmptyMessage(1);
                }
                // Unlike mode 1, modes 3 and 2 close this screen after the notifying handler
                // message is sent.
                this.activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.activity.settings.getSelectMode(this.activity) == 2) {
            try {
                this.activity.settings.setSelectMode(this.activity, 0);
                this.activity.settings.setMarketCity(this.activity, key);
                if (MarketActivity.webHandler != null) {
                    MarketActivity.webHandler.sendEmptyMessage(6);
                }
                this.activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
