/*
 * Row click listener for the font list. It saves the item at its position through AppSettings. If
 * that item is not null and the main screen's handler exists, it sends message 6 to the main
 * handler and, when present, message 2 to the places handler.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.MainActivity;
import com.app.weatherclock.PlacesActivity;

public class RowClickListener implements View.OnClickListener {
    public final int position;
    public final FontListAdapter adapter;

    public RowClickListener(FontListAdapter fontListAdapter, int position) {
        this.adapter = fontListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppSettings appSettings = new AppSettings();
        // The selection is saved before the null check, so a null item still reaches
        // saveSelection.
        appSettings.saveSelection(adapter.context, adapter.items.get(position));

        if (adapter.items.get(position) != null) {
            if (MainActivity.mainHandler != null) {

                MainActivity.mainHandler.sendEmptyMessage(6);

                if (PlacesActivity.activityHandler != null)
                    PlacesActivity.activityHandler.sendEmptyMessage(2);
            }
        }
    }
}
