/*
 * Builds a plain-text weather report from the TimeMachineActivity's display fields and hands it to
 * the system share chooser. The subject combines dayName and dateString. The body repeats them and
 * adds lines for condition, temperature, humidity, wind speed and cloud, then the app's name and
 * link.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;

import com.app.weatherclock.TimeMachineActivity;

public class TimeMachineShareClickListener implements View.OnClickListener {
    public final TimeMachineActivity activity;

    public TimeMachineShareClickListener(TimeMachineActivity timeMachineActivity) {
        this.activity = timeMachineActivity;
    }

    @Override
    public void onClick(View view) {
        // Fields are joined exactly as they are held, and a null field appears in the text as the
        // word null.
        String message = "گزارش وضعیت آب و هوای شهر " + activity.dayName +
                " در تاریخ " + activity.dateString +
                " : " + "\n" +
                "وضعیت هوا: " + activity.conditionDisplay +
                " " + "\n" +
                "دمای هوا: " + activity.temperatureDisplay +
                " " + "\n" +
                " رطوبت هوا: " + activity.humidityDisplay + "" + "\n" +
                " سرعت باد: " + activity.windSpeedDisplay + "" + "\n" +
                " پوشش ابر: " + activity.cloudDisplay +
                "" + "\n\n" + "نرم افزار هواشناس" + "\n" + "http://weather-app.example";

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "وضعیت آب و هوای شهر " + activity.dayName +
                " در تاریخ " + activity.dateString);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        // createChooser shows the app picker every time, even if the user has set a default app
        // for sharing.
        Intent shareIntent = Intent.createChooser(sendIntent, "اشتراک وضعیت هوا");
        activity.startActivity(shareIntent);
    }
}
