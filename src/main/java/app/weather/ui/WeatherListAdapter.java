/*
 * Builds the rows of a string-backed menu list. Positions 0 to 13 are fixed entries, each with its
 * own icon. Every later position holds a city key; its display name is looked up and shown with a
 * location icon. Each row uses the yekan.ttf font and is tagged so click handlers can tell the
 * rows apart.
 */
package app.weather.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.weatherclock.R;

import java.util.ArrayList;

public class WeatherListAdapter extends ArrayAdapter<String> {
    public Context context;
    public int layoutId;
    public TemperatureConverter textConverter = new TemperatureConverter();
    public ArrayList<String> items = new ArrayList<String>();
    public TemperatureConverter digitConverter = new TemperatureConverter();

    public WeatherListAdapter(Context context, int layoutId, ArrayList<String> items) {
        super(context, layoutId, items);
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is never reused, so every call inflates a new row and loads the typeface
        // again.
        View rowView = inflater.inflate(layoutId, parent, false);
        Typeface font = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        TextView textView = (TextView) rowView.findViewById(R.id.settingsTitle);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.settingImg);
        LinearLayout proBar = (LinearLayout) rowView.findViewById(R.id.addBar);
        textView.setTypeface(font);
        // Fixed rows are tagged with their position; a city row has this tag replaced with its key
        // below.
        textView.setTag(position);

        // Only the row at position 13 shows the addBar strip.
        if (position == 13)
            proBar.setVisibility(View.VISIBLE);

        if (position == 0)
            imageView.setImageResource(R.drawable.time_icon);
        if (position == 1)
            imageView.setImageResource(R.drawable.icon_weekly);

        if (position == 2)
            imageView.setImageResource(R.drawable.settings_icon);
        if (position == 3)
            imageView.setImageResource(R.drawable.weather_icon);
        if (position == 4)
            imageView.setImageResource(R.drawable.airicon);
        if (position == 5)
            imageView.setImageResource(R.drawable.image_sync);

        if (position == 6)
            imageView.setImageResource(R.drawable.opt_icon);
        if (position == 7)
            imageView.setImageResource(R.drawable.info_icon_2);
        if (position == 8)
            imageView.setImageResource(R.drawable.calendar_icon);
        if (position == 9)
            imageView.setImageResource(R.drawable.app_info);
        if (position == 10)
            imageView.setImageResource(R.drawable.desk_icon);
        if (position == 11)
            imageView.setImageResource(R.drawable.cold_icon);
        if (position == 12)
            imageView.setImageResource(R.drawable.album_icon);
        if (position == 13)
            imageView.setImageResource(R.drawable.ic_share);
        // For a city row the item is a key. ActivityTracker turns it into a name,
        // extractCityName's result on that name is displayed, and the key becomes the tag.
        if (position > 13) {

            String tempString = new ActivityTracker().getCityName(context,items.get(position));
            textView.setText(digitConverter.extractCityName(tempString));
            textView.setTag(items.get(position));
            imageView.setImageResource(R.drawable.ic_add_location);
        } else
            textView.setText(items.get(position));
        return rowView;
    }
}
