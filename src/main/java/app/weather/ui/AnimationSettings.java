/*
 * List adapter that draws one row per city id, showing the summary text from ActivityTracker plus
 * a marker icon and text colour that set the current city apart from the others. Each row's click
 * goes to a MessageRowClickListener, which is given the row's views, the tracker and the position.
 * Building an instance replaces the static handler with a CityPanelHandler bound to this adapter,
 * so that handler always serves the most recently built adapter.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.app.weatherclock.R;

import java.util.ArrayList;

public class AnimationSettings extends ArrayAdapter<String> implements CityPanel {

    public int layoutResourceId;
    public Context context;
    /**
     * City ids held as decimal strings; getView parses them with Integer.parseInt, so a
     * non-numeric entry throws NumberFormatException when its row is drawn.
     */
    public ArrayList<String> cityIds = new ArrayList<String>();
    public boolean enabled = true;

    public ArrayList<String> pendingItems = new ArrayList<String>();
    /**
     * Static, so every instance shares it, and each constructor call overwrites it through
     * initHandler.
     */
    public static Handler handler;
    public AppSettings settings = new AppSettings();

    /**
     * Sets enabled back to true; nothing in this class sets it to false.
     */
    public void refresh() {
        enabled = true;
    }

    public AnimationSettings(Context context, int layoutResourceId, ArrayList<String> cityIds) {
        super(context, layoutResourceId, cityIds);

        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.cityIds = cityIds;

        initHandler();
    }

    public final void initHandler() {
        handler = new CityPanelHandler(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and the recycled convertView is ignored, so no
        // state carries over from a reused row.
        convertView = inflater.inflate(layoutResourceId, parent, false);

        TextView txtCityName = (TextView) convertView.findViewById(R.id.txtCityName2);
        ImageView currentView = (ImageView) convertView.findViewById(R.id.imgCurrentCity);

        // The font is loaded from assets again each time a row is bound.
        Typeface localTypeface = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        txtCityName.setTypeface(localTypeface);

        TemperatureConverter converter = new TemperatureConverter();
        ActivityTracker tracker = new ActivityTracker();

        // The same id is parsed twice: once for the summary text and once to decide whether this
        // row is the current city, which picks the colour and icon.
        String text = tracker.getSummary(context, Integer.parseInt(cityIds.get(position)));
        if (!tracker.isCurrentCity(context, Integer.parseInt(cityIds.get(position)))) {
            txtCityName.setText(text);
            txtCityName.setTextColor(Color.parseColor("#1bb1c6"));
            currentView.setImageResource(R.drawable.way_point_panel);
        } else {
            txtCityName.setText(text);
            txtCityName.setTextColor(Color.parseColor("#86d4e0"));
            currentView.setImageResource(R.drawable.starred_point_panel);
        }

        // The city id is stored as the text view's tag so code holding the view can read back
        // which city it shows.
        txtCityName.setTag(cityIds.get(position));
        convertView.setOnClickListener(new MessageRowClickListener(this,
                txtCityName,
                currentView,
                tracker,
                position,
                convertView));

        return convertView;
    }
}
