/*
 * Opens the main screen's navigation drawer on click and logs an analytics event, but only once
 * the activity has set ready; earlier clicks do nothing.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;

public class DrawerClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.ready) {
            activity.drawerLayout.openDrawer(5);
            Havashenas.getInstance().sendEvent("Main_Activity",
                    "Drawer_btn_click", "Drawer button clicked on the main screen");
        }
    }
}
