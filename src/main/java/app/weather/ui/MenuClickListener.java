/*
 * Shares WeekActivity's seven-day forecast as plain text. On a click it builds one Persian message
 * from the city title and, for today and six named weekdays, the condition label and average
 * temperature. The message goes into an ACTION_SEND intent whose subject names the city. A chooser
 * is then opened and the share is logged.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.WeekActivity;

public class MenuClickListener implements View.OnClickListener {

    public final WeekActivity activity;

    public MenuClickListener(WeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Each line reads day, condition, the joining word, then temperature, so fields 0 through
        // 6 should already be filled. String concatenation writes any null field as the text null.
        String description = "گزارش وضعیت آب و هوای شهر " + activity.cityTitle + " در هفته آینده: " + " \n" +
                activity.todayLabel + ": " + activity.conditionLabel0 + " و " + activity.avgTemp0 + "\n" +
                activity.weekdayName1 + ": " + activity.conditionLabel1 + " و " + activity.avgTemp1 + "\n" +
                activity.weekdayName2 + ": " + activity.conditionLabel2 + " و " + activity.avgTemp2 + "\n" +
                activity.weekdayName3 + ": " + activity.conditionLabel3 + " و " + activity.avgTemp3 + "\n" +
                activity.weekdayName4 + ": " + activity.conditionLabel4 + " و " + activity.avgTemp4 + "\n" +
                activity.weekdayName5 + ": " + activity.conditionLabel5 + " و " + activity.avgTemp5 + "\n" +
                activity.weekdayName6 + ": " + activity.conditionLabel6 + " و " + activity.avgTemp6 + "\n" +
                "\n" + "نرم افزار هواشناس" + "\n" +  "http://forecast.example" + " \n" + "@forecast_app";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "وضعیت آب و هوای شهر " + activity.cityTitle + " در هفته آینده");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, description);
        // The chooser makes the user pick a target app each time rather than falling back to a
        // default.
        Intent chooserIntent = Intent.createChooser(shareIntent, "اشتراک وضعیت هوا");
        activity.startActivity(chooserIntent);
        Havashenas.getInstance().sendEvent("Week_Activity", "Share Button Clicked", "");



    }
}
