/*
 * Opens EqMapActivity for one entry of an EqItemAdapter's days list when a view is clicked,
 * passing the entry's coordinates, values and a composed time text as string extras.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;

import com.app.weatherclock.EqMapActivity;

public class EarthquakeClickListener implements View.OnClickListener {
    /**
     * Supplies both the context and the days list, and onClick reads them only at click time.
     */
    public final EqItemAdapter listHolder;
    public final int index;
    /**
     * These date parts are fixed at construction and joined into the time extra; only the hour
     * comes from the list entry.
     */
    public final String dateText;
    public final String weekday;
    public final String monthText;
    public final String yearText;
    public EarthquakeClickListener(EqItemAdapter listHolder,int index,String dateText,String weekday,String monthText,String yearText) {
        this.listHolder=listHolder;
        this.index=index;
        this.dateText=dateText;
        this.weekday=weekday;
        this.monthText=monthText;
        this.yearText=yearText;
    }
    @Override
    public void onClick(View view) {
        // No FLAG_ACTIVITY_NEW_TASK is set, so listHolder.context must be an Activity context for
        // startActivity to succeed.
        Intent i = new Intent(listHolder.context, EqMapActivity.class);
        // The index is fixed at construction, but days is read at click time, so the index must
        // still point at the same entry.
        i.putExtra("lat", String.valueOf(listHolder.days.get(index).latitude));
        i.putExtra("lng", String.valueOf(listHolder.days.get(index).longitude));
        String mag = String.valueOf(listHolder.days.get(index).uvIndex);
        i.putExtra("mag", mag);
        String loc = String.valueOf(listHolder.days.get(index).label);
        i.putExtra("locname", loc);
        String state = String.valueOf(listHolder.days.get(index).region);
        i.putExtra("statename", state);
        String dp = String.valueOf(listHolder.days.get(index).depth);
        i.putExtra("dep", dp);
        // The parts are joined with spaces in this order: date, weekday, month, year, the fixed
        // label, then the entry's hours, all as one string extra.
        String time = String.valueOf(dateText + " " + weekday + " " + monthText + " " + yearText + " " + "ساعت: " + listHolder.days.get(index).hours);
        i.putExtra("time", time);
        listHolder.context.startActivity(i);
    }
}
