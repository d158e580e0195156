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

public class CityAdapter extends ArrayAdapter<String> implements CityPanel {
    public int layoutId;
    public Context context;
    public boolean ready = true;

    public static Handler handler;
    public ArrayList<String> pendingItems;
    public MapSettings cache;
    public boolean selected;
    public ArrayList<String> items = new ArrayList<>();;

    public CityAdapter(Context context, int layout, ArrayList<String> items) {
        super(context, layout,items);
        this.context=context;
        this.layoutId=layout;
        this.items = items;
        pendingItems = new ArrayList<String>();
        cache = new MapSettings();
        createHandler();
    }

    public void refresh(){
        ready = true;
    }

    public final void createHandler() {
        handler = new CityPanelHandler(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row    = inflater.inflate(layoutId, parent,false);
        TextView city    = (TextView)row.findViewById(R.id.cityname);
        ImageView pinit= (ImageView)row.findViewById(R.id.pinit);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        city.setTypeface(tf);
        new TemperatureConverter();
        city.setText(new ActivityTracker().getCityName(context, items.get(position)));
        city.setTag(items.get(position));
        row.setOnClickListener(new AnimatedButtonListener(this,city,pinit,row));
        return row;
    }
}
