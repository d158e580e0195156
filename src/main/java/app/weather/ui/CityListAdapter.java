/*
 * Adapter for the saved-city list. It inflates a fresh row for each position and labels the row
 * with the stored name looked up by the city key at that position. Building an adapter replaces
 * the static reloadHandler with a RefreshHandler bound to it, so message 1 sent there reaches the
 * most recently constructed adapter and sets its needsRefresh flag.
 */
package app.weather.ui;

import android.content.Context;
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

public class CityListAdapter extends ArrayAdapter<String> {
    public Context context;
    public int layoutRes;
    public static Handler reloadHandler;
    public boolean needsRefresh = true;
    public AppSettings model = new AppSettings();
    public ArrayList<String> cities = new ArrayList<>();

    public CityListAdapter(Context context, int layoutRes, ArrayList<String> objs) {
        super(context, layoutRes, objs);
        this.context = context;
        this.layoutRes = layoutRes;
        // The same list is given to the superclass, so the position passed to getView indexes the
        // keys that ArrayAdapter counts.
        this.cities = objs;
        initHandler();
    }

    public void requestRefresh() {
        this.needsRefresh = true;
    }

    public final void initHandler() {
        CityListAdapter.reloadHandler = new RefreshHandler(this);
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is never reused, so every call inflates a new row and loads the font from
        // assets again.
        View itemView = inflater.inflate(this.layoutRes, parent, false);
        TextView tvLabel = (TextView) itemView.findViewById(R.id.town_label);
        ImageView tvIcon = (ImageView) itemView.findViewById(R.id.town_icon);
        Typeface nfont = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        tvLabel.setTypeface(nfont);
        TemperatureConverter converter = new TemperatureConverter();
        ActivityTracker tracker = new ActivityTracker();
        // If no name is stored for the key, the row keeps the layout's default label text and gets
        // no tag.
        if (tracker.getCityName(this.context, this.cities.get(position)) != null) {
            tvLabel.setText(tracker.getCityName(this.context, this.cities.get(position)));
            tvLabel.setTag(this.cities.get(position));
        }
        // Each row gets its own toggle listener, holding the icon, the label and the row view.
        itemView.setOnClickListener(new ToggleViewClickListener(this, tvIcon, tvLabel, itemView));
        return itemView;
    }
}
