/*
 * ArrayAdapter that renders a list of string ids as rows. Each row shows a city name looked up
 * through ActivityTracker, trimmed by TemperatureConverter.extractCityName and drawn in the
 * yekan.ttf asset font. The id is stored as the tag of both the row and its title. Row clicks go
 * to RowClickListener and delete-button clicks go to RowButtonClickListener, and both are told the
 * row's position.
 */
package app.weather.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.weatherclock.R;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FontListAdapter extends ArrayAdapter<String>
{
    public static Lock                 lock          = new ReentrantLock(false);
    public        Context              context;
    public        int                  layoutId;
    public        TemperatureConverter textFormatter = new TemperatureConverter();
    public        ArrayList<String>    items         = new ArrayList<>();


    public FontListAdapter(Context context,int layoutId,ArrayList<String> items)
    {
        super(context,layoutId,items);
        this.context  = context;
        this.layoutId = layoutId;
        // This keeps the same list instance that was passed to super, so getView and the
        // superclass read the same items.
        this.items    = items;
    }


    @Override
    public View getView(int position,View convertView,ViewGroup parent)
    {
        // convertView is not reused. Each call inflates a fresh row and loads the typeface from
        // assets again.
        final LayoutInflater inflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View           rowView   = inflater.inflate(layoutId,parent,false);
        final TextView       txtName   = (TextView) rowView.findViewById(R.id.text_title);
        final ImageView      imgDelete = (ImageView) rowView.findViewById(R.id.button_delete);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"yekan.ttf");
        txtName.setTypeface(typeface);
        ActivityTracker tracker = new ActivityTracker();
        String          name    = tracker.getCityName(context,items.get(position));
        txtName.setText(textFormatter.extractCityName(name));
        // Tagging both views with the id lets click handlers recover the item from either view
        // without the position.
        txtName.setTag(items.get(position));
        rowView.setTag(items.get(position));
        rowView.setOnClickListener(new RowClickListener(this,position));
        // The delete listener also receives the tracker and this row view, so it can act on this
        // specific row.
        imgDelete.setOnClickListener(new RowButtonClickListener(this,tracker,position,rowView));
        return rowView;
    }
}
