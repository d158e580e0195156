/*
 * Subclass of OfflineActivity's inner LoadDatesTask that writes today's date into the activity
 * before the background work and fills the seven day labels afterwards. The labels are shifted by
 * one: the first view shows todayLabel, and views two to seven show dayOneName to daySixName.
 */
package app.weather.ui;

import com.app.weatherclock.OfflineActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class OfflineDateTask extends OfflineActivity.LoadDatesTask{
    public final OfflineActivity activity;

    public OfflineDateTask(OfflineActivity activity){
        // activity.super() is the qualified superclass call that builds this inner-class subclass
        // with the given activity as its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onPreExecute(){
        super.onPreExecute();
        Calendar today = Calendar.getInstance();
        // Gives a zero-padded year/month/day string, formatted with the default locale and time
        // zone.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        activity.todayDate = df.format(today.getTime());
    }

    @Override
    public void onPostExecute(Boolean result) {
        TemperatureConverter converter = new TemperatureConverter();
        activity.dayOneView.setText(activity.todayLabel);
        activity.dayTwoView.setText(activity.dayOneName);
        activity.dayThreeView.setText(activity.dayTwoName);
        activity.dayFourView.setText(activity.dayThreeName);
        activity.dayFiveView.setText(activity.dayFourName);
        activity.daySixView.setText(activity.dayFiveName);
        activity.daySevenView.setText(activity.daySixName);
    }
}
