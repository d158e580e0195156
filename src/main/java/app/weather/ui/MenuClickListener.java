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

        String description = "گزارش وضعیت آب و هوای شهر " + activity.cityName + " در هفته آینده: " + " \n" +
                activity.dayName1 + ": " + activity.dayStatus1 + " و " + activity.dayTemp1 + "\n" +
                activity.dayName2 + ": " + activity.dayStatus2 + " و " + activity.dayTemp2 + "\n" +
                activity.dayName3 + ": " + activity.dayStatus3 + " و " + activity.dayTemp3 + "\n" +
                activity.dayName4 + ": " + activity.dayStatus4 + " و " + activity.dayTemp4 + "\n" +
                activity.dayName5 + ": " + activity.dayStatus5 + " و " + activity.dayTemp5 + "\n" +
                activity.dayName6 + ": " + activity.dayStatus6 + " و " + activity.dayTemp6 + "\n" +
                activity.dayName7 + ": " + activity.dayStatus7 + " و " + activity.dayTemp7 + "\n" +
                "\n" + "نرم افزار هواشناس" + "\n" +  "http://forecast.example" + " \n" + "@forecast_app";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "وضعیت آب و هوای شهر " + activity.cityName + " در هفته آینده");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, description);
        Intent chooserIntent = Intent.createChooser(shareIntent, "اشتراک وضعیت هوا");
        activity.startActivity(chooserIntent);
        Havashenas.getInstance().sendEvent("Week_Activity", "Share Button Clicked", "");



    }
}
