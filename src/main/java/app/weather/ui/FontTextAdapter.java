/*
 * Lists strings in a spinner or list with every row in the Yekan font from the app's assets.
 * getView inflates a fresh row from layoutResourceId every time, ignoring convertView, and writes
 * items.get(position) into the spinnerText view. getDropDownView returns the same view, so the
 * open spinner looks like the closed one.
 */
package app.weather.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.weatherclock.R;

import java.util.ArrayList;

public class FontTextAdapter extends ArrayAdapter<String> {
    public Context context;
    public int layoutResourceId, styleId;
    public ArrayList<String> items = new ArrayList();
    public AppSettings helper = new AppSettings();

    public FontTextAdapter(Context context, int layoutResourceId, int styleId, ArrayList<String> _items) {
        super(context, layoutResourceId, _items);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.styleId = styleId;
        this.items = _items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Sharing getView keeps the popup rows and the selected row in the same layout and font.
        return this.getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored and a new row is inflated for every position, so no state carries
        // over between rows.
        View rowView = inflater.inflate(layoutResourceId, parent, false);
        Typeface faceYeka = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        TextView txtView = (TextView) rowView.findViewById(R.id.spinnerText);
        txtView.setTypeface(faceYeka);

        txtView.setText(items.get(position));

        return rowView;
    }
}
