/*
 * TimerTask whose timer-thread run only posts work to the UI thread, where the angles are written
 * into the activity's fields and the hand animations are started.
 */
package app.weather.ui;

import com.app.weatherclock.MainActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.TimerTask;

/**
 * Runs every second on the clock timer: recomputes the hand angles in the city's time zone, as
 * MainActivity.resetClockTimer does, and turns the hands on the UI thread.
 */
public class ClockTickTask extends TimerTask {
    public final MainActivity activity;

    public ClockTickTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(activity.timeZoneId));
                    calendar.setTime(new Date());
                    // HOUR runs 0-11, so the hour hand moves 30° per hour plus 0.5° per minute,
                    // with integer division: 3:45 gives 90 + 22 = 112.
                    activity.hourAngle = calendar.get(Calendar.HOUR) * 30 + calendar.get(Calendar.MINUTE) / 2;
                    // Minute and second hands move 6° per unit, e.g. 45 minutes gives 270°.
                    activity.minuteAngle = calendar.get(Calendar.MINUTE) * 6;
                    activity.secondAngle = calendar.get(Calendar.SECOND) * 6;
                    activity.startClockHandAnimations();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
