/*
 * Handler for MainActivity that switches on msg.what. Code 1 closes the right drawer and rebuilds
 * the menu, and 2 and 3 start and stop the update icon animation. Code 4 reloads data, 5 reloads
 * current weather and shows the hourly forecast, and 6 switches to the chosen location and
 * restarts the clock. Any other code does nothing. Every exception is printed rather than thrown,
 * so a failing case never escapes handleMessage.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.app.weatherclock.MainActivity;
import com.app.weatherclock.NotifService;

import ir.talriza.client.Adad;

public class MainHandler extends Handler {
    public final MainActivity activity;

    public MainHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1: {
                    activity.drawerLayout.closeDrawer(Gravity.RIGHT);

                    activity.populateMenu();
                    break;
                }
                case 2: {
                    try {
                        activity.startUpdateIconAnimation();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    break;
                }
                case 3: {
                    try {
                        activity.stopUpdateIconAnimation();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    break;
                }
                case 4: {
                    try {
                        activity.loadWithDelay(0);
                        activity.loadCurrentWeather(activity.locationKey);
                        activity.drawerLayout.closeDrawer(Gravity.RIGHT);

                        // Banner ads are enabled only when v2_adad_activation is 1, v2_adad1 is 0
                        // and v2_newactivity2 is 1 all at once.
                        if (activity.settings.getInt(activity, "v2_adad_activation") == 1 && activity.settings.getInt(activity, "v2_adad1") == 0 && activity.settings.getInt(activity, "v2_newactivity2") == 1) {
                            try {
                                Adad.enableBannerAds();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    break;
                }
                case 5: {
                    try {
                        activity.loadCurrentWeather(activity.locationKey);
                        activity.showHourlyForecast();

                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }

                    break;
                }
                case 6: {
                    // ready is cleared before the city change starts.
                    activity.ready = false;
                    String k = activity.settings.getChosenLocation(activity);
                    activity.drawerLayout.closeDrawer(Gravity.RIGHT);

                    // The chosen location is stored as the current city before loadSettings runs,
                    // so the settings reload happens after the switch.
                    activity.settings.setCurrentCity(activity, k);
                    activity.loadSettings();
                    activity.resetClockTimer();
                    activity.startClockHandAnimations();
                    final Handler startHandler = new Handler();
                    // The reload of date, weather and location name is deferred 1100 ms through
                    // StartupTask, while the clock timer starts at once. The new Handler is tied
                    // to the looper of the thread running this message.
                    startHandler.postDelayed(new StartupTask(this), 1100);
                    activity.startClockTimer();
                    // Only when the notification service is running does the code set the
                    // notification level to 100. Only when both static handlers exist does it also
                    // send message 1 to NotifService.notifHandler.
                    if (MainActivity.isNotifServiceRunningFor(activity) && activity.settings != null) {
                        try {
                            activity.settings.setNotificationLevel(activity, 100);
                            if (MainActivity.mainHandler != null && NotifService.notifHandler != null) {
                                NotifService.notifHandler.sendEmptyMessage(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

}
