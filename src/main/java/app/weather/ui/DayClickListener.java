/*
 * Handles clicks on the seven day columns of the week screen. A click on column n works out the
 * day of the month n days from now, in the city's time zone. It passes that day and the city code
 * to the activity's loadForecast. It then fills four header labels from activity fields, shows and
 * fades in the settings button, animates the tapped column and logs an analytics event. All of
 * this is gated by the activity's firstLaunch flag, which the first handled click clears.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.R;
import com.app.weatherclock.WeekActivity;

import ir.talriza.client.Adad;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * One listener instance is shared by all seven columns and tells them apart by comparing the
 * clicked view with each column field.
 */
public class DayClickListener implements android.view.View.OnClickListener {
    public final WeekActivity activity;

    public DayClickListener(WeekActivity weekActivity) {
        activity = weekActivity;
    }

    // Each row opens the detail popup for the day at its offset from today.
    public void onClick(View v) {
        // firstLaunch is cleared below, so a click does nothing until other code sets the flag to
        // true again.
        if (activity.firstLaunch) {
            // Banner ads are turned on only when v2_adad10 is 0 and v2_newactivity2 is 1, and they
            // are turned on before any column is handled.
            boolean adadOff = activity.settings.getInt(activity, "v2_adad10") == 0,
                    eligibleForBanner = adadOff && activity.settings.getInt(activity, "v2_newactivity2") == 1;
            if (eligibleForBanner) {
                try {
                    Adad.enableBannerAds();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This single fade animation is started on whichever column was tapped.
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_on_click);
            activity.settingsButton.bringToFront();
            // The flag is cleared even when the clicked view matches none of the seven columns.
            activity.firstLaunch = false;
            if (v == activity.dayColumn0) {
                // The date starts in GMT, but it is formatted in the city's time zone. At 22:00
                // GMT on the 31st, a city at +03:30 gives "01", so the day becomes 1.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                // With an offset of 0, this column asks for today's day of the month.
                calendar.add(Calendar.DATE, 0);
                SimpleDateFormat format = new SimpleDateFormat("dd");
                format.setTimeZone(TimeZone.getTimeZone(activity.timezoneId));
                int i = Integer.parseInt(format.format(calendar.getTime()));
                // Only the day of the month is passed, not the month. On the 30th of a 30-day
                // month, offset 2 gives 2.
                activity.loadForecast(activity.cityCode, i);
                activity.settingsButton.setVisibility(View.VISIBLE);
                Animation animation2 = AnimationUtils.loadAnimation(activity, R.anim.popup_fade_in);
                activity.settingsButton.startAnimation(animation2);
                // The labels are filled after loadForecast returns, so they show the values those
                // activity fields hold at that point.
                activity.headerLabel1.setText("احتمال بارش: " + activity.maxHumidityText);
                activity.headerLabel2.setText("میزان رطوبت هوا: " + activity.cloudCoverText);
                activity.headerLabel3.setText("سرعت باد: " + activity.windSpeedText);
                activity.headerLabel4.setText("وضعیت هوا: " + activity.conditionText);
                // The tapped column fades, while the settings button gets its own popup animation
                // above.
                activity.dayColumn0.startAnimation(animation);
                // The event labels count rows from 1, one more than the day offset.
                Havashenas.getInstance().sendEvent("Week_" + "Activity", "Row 1 Clicked", "");
            }
            // Offset 1 means tomorrow; apart from the offset, the view and the event label, the
            // steps match the first column.
            if (v == activity.dayColumn1) {
                Calendar calendar2 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                // Calendar.add carries across the end of the month, so the 31st plus 1 formats as
                // "01".
                calendar2.add(Calendar.DATE, 1);
                SimpleDateFormat format2 = new SimpleDateFormat("dd");
                format2.setTimeZone(TimeZone.getTimeZone(activity.timezoneId));
                int i2 = Integer.parseInt(format2.format(calendar2.getTime()));
                activity.loadForecast(activity.cityCode, i2);
                activity.settingsButton.setVisibility(View.VISIBLE);
                Animation animation3 = AnimationUtils.loadAnimation(activity, R.anim.popup_fade_in);
                activity.settingsButton.startAnimation(animation3);
                activity.headerLabel1.setText("احتمال بارش: " + activity.maxHumidityText);
                activity.headerLabel2.setText("میزان رطوبت هوا: " + activity.cloudCoverText);
                activity.headerLabel3.setText("سرعت باد: " + activity.windSpeedText);
                activity.headerLabel4.setText("وضعیت هوا: " + activity.conditionText);
                activity.dayColumn1.startAnimation(animation);
                Havashenas.getInstance().sendEvent("Week_" + "Activity", "Row 2 Clicked", "");
            }
            // Offset 2, logged as row 3.
            if (v == activity.dayColumn2) {
                Calendar calendar3 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                calendar3.add(Calendar.DATE, 2);
                SimpleDateFormat format3 = new SimpleDateFormat("dd");
                format3.setTimeZone(TimeZone.getTimeZone(activity.timezoneId));
                int i3 = Integer.parseInt(format3.format(calendar3.getTime()));
                activity.loadForecast(activity.cityCode, i3);
                activity.settingsButton.setVisibility(View.VISIBLE);
                Animation animation4 = AnimationUtils.loadAnimation(activity, R.anim.popup_fade_in);
                activity.settingsButton.startAnimation(animation4);
                activity.headerLabel1.setText("احتمال بارش: " + activity.maxHumidityText);
                activity.headerLabel2.setText("میزان رطوبت هوا: " + activity.cloudCoverText);
                activity.headerLabel3.setText("سرعت باد: " + activity.windSpeedText);
                activity.headerLabel4.setText("وضعیت هوا: " + activity.conditionText);
                activity.dayColumn2.startAnimation(animation);
                Havashenas.getInstance().sendEvent("Week_" + "Activity", "Row 3 Clicked", "");
            }
            // Offset 3, logged as row 4.
            if (v == activity.dayColumn3) {
                Calendar calendar4 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                calendar4.add(Calendar.DATE, 3);
                SimpleDateFormat format4 = new SimpleDateFormat("dd");
                format4.setTimeZone(TimeZone.getTimeZone(activity.timezoneId));
                int i4 = Integer.parseInt(format4.format(calendar4.getTime()));
                activity.loadForecast(activity.cityCode, i4);
                activity.settingsButton.setVisibility(View.VISIBLE);
                Animation animation5 = AnimationUtils.loadAnimation(activity, R.anim.popup_fade_in);
                activity.settingsButton.startAnimation(animation5);
                activity.headerLabel1.setText("احتمال بارش: " + activity.maxHumidityText);
                activity.headerLabel2.setText("میزان رطوبت هوا: " + activity.cloudCoverText);
                activity.headerLabel3.setText("سرعت باد: " + activity.windSpeedText);
                activity.headerLabel4.setText("وضعیت هوا: " + activity.conditionText);
                activity.dayColumn3.startAnimation(animation);
                Havashenas.getInstance().sendEvent("Week_" + "Activity", "Row 4 Clicked", "");
            }
            // Offset 4, logged as row 5.
            if (v == activity.dayColumn4) {
                Calendar calendar5 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                calendar5.add(Calendar.DATE, 4);
                SimpleDateFormat format5 = new SimpleDateFormat("dd");
                format5.setTimeZone(TimeZone.getTimeZone(activity.timezoneId));
                int i5 = Integer.parseInt(format5.format(calendar5.getTime()));
                activity.loadForecast(activity.cityCode, i5);
                activity.settingsButton.setVisibility(View.VISIBLE);
                Animation animation6 = AnimationUtils.loadAnimation(activity, R.anim.popup_fade_in);
                activity.settingsButton.startAnimation(animation6);
                activity.headerLabel1.setText("احتمال بارش: " + activity.maxHumidityText);
                activity.headerLabel2.setText("میزان رطوبت هوا: " + activity.cloudCoverText);
                activity.headerLabel3.setText("سرعت باد: " + activity.windSpeedText);
                activity.headerLabel4.setText("وضعیت هوا: " + activity.conditionText);
                activity.dayColumn4.startAnimation(animation);
                Havashenas.getInstance().sendEvent("Week_" + "Activity", "Row 5 Clicked", "");
            }
            // Offset 5, logged as row 6.
            if (v == activity.dayColumn5) {
                Calendar calendar6 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                calendar6.add(Calendar.DATE, 5);
                SimpleDateFormat format6 = new SimpleDateFormat("dd");
                format6.setTimeZone(TimeZone.getTimeZone(activity.timezoneId));
                int i6 = Integer.parseInt(format6.format(calendar6.getTime()));
                activity.loadForecast(activity.cityCode, i6);
                activity.settingsButton.setVisibility(View.VISIBLE);
                Animation animation7 = AnimationUtils.loadAnimation(activity, R.anim.popup_fade_in);
                activity.settingsButton.startAnimation(animation7);
                activity.headerLabel1.setText("احتمال بارش: " + activity.maxHumidityText);
                activity.headerLabel2.setText("میزان رطوبت هوا: " + activity.cloudCoverText);
                activity.headerLabel3.setText("سرعت باد: " + activity.windSpeedText);
                activity.headerLabel4.setText("وضعیت هوا: " + activity.conditionText);
                activity.dayColumn5.startAnimation(animation);
                Havashenas.getInstance().sendEvent("Week_" + "Activity", "Row 6 Clicked", "");
            }
            // Offset 6, the last column, is logged as row 7.
            if (v == activity.dayColumn6) {
                Calendar calendar7 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                // The day of the month can be smaller than today's. Six days after the 28th of a
                // 30-day month is the 4th.
                calendar7.add(Calendar.DATE, 6);
                SimpleDateFormat format7 = new SimpleDateFormat("dd");
                format7.setTimeZone(TimeZone.getTimeZone(activity.timezoneId));
                int i7 = Integer.parseInt(format7.format(calendar7.getTime()));
                activity.loadForecast(activity.cityCode, i7);
                activity.settingsButton.setVisibility(View.VISIBLE);
                Animation animation8 = AnimationUtils.loadAnimation(activity, R.anim.popup_fade_in);
                activity.settingsButton.startAnimation(animation8);
                activity.headerLabel1.setText("احتمال بارش: " + activity.maxHumidityText);
                activity.headerLabel2.setText("میزان رطوبت هوا: " + activity.cloudCoverText);
                activity.headerLabel3.setText("سرعت باد: " + activity.windSpeedText);
                activity.headerLabel4.setText("وضعیت هوا: " + activity.conditionText);
                activity.dayColumn6.startAnimation(animation);
                Havashenas.getInstance().sendEvent("Week_" + "Activity", "Row 7 Clicked", "");
            }
        }
    }
}
