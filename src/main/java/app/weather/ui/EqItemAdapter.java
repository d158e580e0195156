/*
 * List adapter that turns each EqItem into a row. The row shows its uvIndex coloured by band, its
 * label and region, and a Persian-calendar date with the hours. Each getView call inflates a fresh
 * row and attaches a click listener that carries the row's converted date parts. Building an
 * adapter replaces the static updateHandler with a CompletionHandler bound to that newest
 * instance.
 */
package app.weather.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.weatherclock.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class EqItemAdapter extends ArrayAdapter<EqItem> {

    /**
     * Static, so it is shared by all instances: only the adapter built last is bound to it, and
     * messages sent through it reach that one alone.
     */
    public static Handler updateHandler;
    public Context context;
    public int layoutId;
    public ArrayList<String> dateStrings = new ArrayList<>();
    public boolean dirty = true;
    public AppSettings prefs = new AppSettings();
    public ActivityTracker formatter = new ActivityTracker();
    public ArrayList<EqItem> days = new ArrayList<>();

    public EqItemAdapter(Context context, int layoutId, ArrayList<EqItem> days) {
        super(context, layoutId, days);
        this.context = context;
        this.layoutId = layoutId;
        this.days = days;
        initUpdateHandler();
    }

    /**
     * Picks a hex colour by band, with inclusive upper bounds. For example, 3.0 gives #4cc43e, 3.5
     * gives #f47729, 5.0 gives #ed3471 and 5.1 gives #9934ed. Zero, negatives and NaN fail every
     * comparison and fall to #1bb1c6.
     */
    public String uvColor(Double uv) {
        String color = "";

        if (uv > 0.0 && uv <= 3.0) {
            color = "#4cc43e";
        } else if (uv > 3.0 && uv <= 4.0) {
            color = "#f47729";
        } else if (uv > 4.0 && uv <= 5.0) {
            color = "#ed3471";
        } else if (uv > 5.0) {
            color = "#9934ed";
        } else {
            color = "#1bb1c6";
        }

        return color;
    }

    public final void initUpdateHandler() {
        updateHandler = new CompletionHandler(this);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(layoutId, parent, false);
        Boolean[] released = {false};

        TextView tvLevel = (TextView) rowView.findViewById(R.id.level);
        TextView tvCountry = (TextView) rowView.findViewById(R.id.country);
        TextView tvRegion = (TextView) rowView.findViewById(R.id.region);
        TextView tvDetails = (TextView) rowView.findViewById(R.id.details);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        tvLevel.setTypeface(tf);
        tvCountry.setTypeface(tf);
        tvRegion.setTypeface(tf);
        tvDetails.setTypeface(tf);

        String color = uvColor(days.get(position).uvIndex);

        // The row tag holds the item's id, so code that is given only the view can still tell
        // which item it shows.
        rowView.setTag(days.get(position).id);

        tvLevel.setText(String.valueOf(days.get(position).uvIndex));
        tvLevel.setTextColor(Color.parseColor(color));
        tvCountry.setText(days.get(position).label);
        tvRegion.setText("، " + days.get(position).region);

        // Today's date is taken in Asia/Tehran, the zone of the quake dates.
        Date today = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
        String todayDate = dateFormat.format(today);
        // All four date parts come from the item's dateString through PersianDateUtils; the today
        // check below matches only if dateString uses the same yyyy/MM/dd form.
        String convertedDay = PersianDateUtils.weekdayName(days.get(position).dateString);
        String convertedDate = PersianDateUtils.dayOfMonth(days.get(position).dateString);
        String convertedMonth = PersianDateUtils.monthName(days.get(position).dateString);
        String convertedYear = PersianDateUtils.year(days.get(position).dateString);

        // An item dated today gets the today label in place of its weekday.
        if (todayDate.equals(days.get(position).dateString)) {
            convertedDay = "امروز";
        }
        // The text is joined with single spaces in this order: weekday or today label, day, month
        // name, year, then a label followed by the hours field.
        tvDetails.setText(convertedDay + " " + convertedDate + " " + convertedMonth + " " + convertedYear + " ساعت: " + days.get(position).hours);


        // The listener gets the already converted parts, so a click reuses them, including the
        // today label in place of the weekday.
        rowView.setOnClickListener(new EarthquakeClickListener(this, position, convertedDay, convertedDate, convertedMonth, convertedYear));

        return rowView;
    }

    public void markDirty() {
        dirty = true;
    }
}
