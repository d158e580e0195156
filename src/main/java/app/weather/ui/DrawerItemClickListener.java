/*
 * Handles clicks on the main navigation drawer of MainActivity. Clicks are taken only while
 * activity.ready is true; rows 0 to 13 are fixed menu actions, and every higher row is a saved
 * city whose id sits in the tag of its title view. Choosing a city switches the activity's current
 * city, restarts the clock timer and hand animations, schedules a forecast reload and, if the
 * notification service runs, tells it to refresh. Any exception in a click is printed and
 * swallowed, so a failed action leaves the drawer usable.
 */
package app.weather.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.weatherclock.AboutActivity;
import com.app.weatherclock.AirActivity;
import com.app.weatherclock.EqActivity;
import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;
import com.app.weatherclock.MapActivity;
import com.app.weatherclock.MarketActivity;
import com.app.weatherclock.MessagesActivity;
import com.app.weatherclock.NotifService;
import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.PlacesActivity;
import com.app.weatherclock.R;
import com.app.weatherclock.RouteActivity;
import com.app.weatherclock.SettingsActivity;
import com.app.weatherclock.TimeMachineActivity;

public class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public DrawerItemClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int clickPosition, long n) {
        try {
            // The ready flag gates every row, so clicks while the activity is busy are ignored
            // without feedback.
            if (activity.ready) {
                TextView iconName = (TextView) view.findViewById(R.id.settingsTitle);
                // The clicked row's icon view is kept on the activity for later use by its code.
                activity.extraIcon = (ImageView) view.findViewById(R.id.settingImg);
                // Entries after the fixed menu items select the item stored in the row's tag
                if (clickPosition > 13) {
                    // ready is cleared before the city switch so a second tap cannot start another
                    // switch while this one runs; this method never sets it back.
                    activity.ready = false;
                    String iconId = iconName.getTag().toString();
                    activity.drawerLayout.closeDrawer(Gravity.RIGHT);
                    // The new city is saved first because loadSettings, the timer and the forecast
                    // reload that follow read the current city.
                    activity.settings.setCurrentCity(activity, iconId);
                    activity.loadSettings();
                    activity.resetClockTimer();
                    activity.startClockHandAnimations();
                    // The forecast load is posted with a 1100 ms delay, after the clock hand
                    // animations have been started.
                    new Handler().postDelayed(new ForecastInitRunnable(this), 1100);
                    activity.startClockTimer();
                    if (MainActivity.isNotifServiceRunningFor(activity) && activity.settings != null) {
                        try {
                            // Level 100 is stored before message 1 is sent, so the notification
                            // service sees the new level when it handles the message.
                            activity.settings.setNotificationLevel(activity, 100);
                            // Message 1 is sent only when both MainActivity.mainHandler and
                            // NotifService.notifHandler exist.
                            if (MainActivity.mainHandler != null && NotifService.notifHandler != null) {
                                try {
                                    NotifService.notifHandler.sendEmptyMessage(1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The position checks are separate ifs, but the values are distinct, so at most
                // one fixed action runs; a city row (above 13) matches none of them.
                if (clickPosition == 0) {
                    activity.drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                if (clickPosition == 1) {
                    activity.updateAllCities();
                    Havashenas.getInstance().sendEvent("Drawer", "Update_btn_click", "");
                }
                if (clickPosition == 2) {
                    Intent intent = new Intent(activity, PlacesActivity.class);
                    // Fixed screens start with request code 0 so that MainActivity gets a result
                    // callback when they close.
                    activity.startActivityForResult(intent, 0);
                }
                if (clickPosition == 3) {
                    // The isFromActivity extra is set for the air, earthquake and route screens
                    // opened from here.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromActivity", true);
                    Intent intent = new Intent(activity, AirActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, 0);
                }

                if (clickPosition == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromActivity", true);
                    Intent intent = new Intent(activity, EqActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, 0);
                }
                if (clickPosition == 5) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromActivity", true);
                    Intent intent = new Intent(activity, RouteActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, 0);
                }
                if (clickPosition == 6) {
                    Intent intent = new Intent(activity, MapActivity.class);
                    activity.startActivityForResult(intent, 0);
                }
                if (clickPosition == 7) {
                    Intent intent = new Intent(activity, OfflineActivity.class);
                    activity.startActivityForResult(intent, 0);
                }
                if (clickPosition == 8) {
                    Intent intent = new Intent(activity, TimeMachineActivity.class);
                    activity.startActivityForResult(intent, 0);
                }
                if (clickPosition == 9) {
                    Intent intent = new Intent(activity, MarketActivity.class);
                    activity.startActivityForResult(intent, 0);
                }
                if (clickPosition == 10) {
                    Intent intent = new Intent(activity, MessagesActivity.class);
                    activity.startActivityForResult(intent, 0);
                }

                if (clickPosition == 11) {
                    Intent intent = new Intent(activity, SettingsActivity.class);
                    activity.startActivityForResult(intent, 0);
                }
                if (clickPosition == 12) {
                    // The store page opens only when the device is online; otherwise a long toast
                    // is shown and nothing is launched.
                    if (activity.settings.isOnline(activity)) {
                        try {
                            Intent intent = new Intent();
                            // ACTION_EDIT with the browsable category and the store details URI
                            // opens the app's page in the store app; if no app handles it, the
                            // exception shows an error toast.
                            intent.setAction(Intent.ACTION_EDIT);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setData(Uri.parse("bazaar://details?id=com.app.weatherclock"));
                            activity.startActivity(intent);
                            Havashenas.getInstance().sendEvent("Drawer", "Bazaar_star_btn_click", "");
                        } catch (Exception e) {
                            Toast.makeText(activity, "ظاهرا مشکلی پیش آمده", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(activity, "اتصال اینترنت یافت نشد", Toast.LENGTH_LONG).show();
                    }
                }
                if (clickPosition == 13) {
                    Intent intent = new Intent(activity, AboutActivity.class);
                    activity.startActivityForResult(intent, 0);
                    // The event is sent after the About screen has been started, so the launch
                    // does not wait on it.
                    Havashenas.getInstance().sendEvent("Drawer", "About_btn_click", "");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
