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

import java.util.List;

public class ItemsAdapter extends ArrayAdapter<RouteStep> {
    public Context context;
    public int layoutResourceId;
    public List<RouteStep> items = null;
    /**
     * This field is static, so only the most recently constructed adapter receives messages sent
     * through it.
     */
    public static Handler refreshHandler = null;
    /**
     * Starts true. Message 1 through refreshHandler sets it back to true.
     */
    public boolean refreshPending = true;

    public TemperatureConverter cityConfig = new TemperatureConverter();
    public MapSettings fontStore = new MapSettings();

    public ItemsAdapter(Context context, int layoutResourceId, List<RouteStep> items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.items = items;
        initHandler();
    }

    public void allowRefresh(){
        refreshPending = true;
    }

    public final void initHandler(){
        refreshHandler= new PanelHandler(ItemsAdapter.this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE));
        View itemView = inflater.inflate(layoutResourceId, parent, false);

        TextView tv = (TextView) itemView.findViewById(R.id.lista_titulo);
        ImageView iv = (ImageView) itemView.findViewById(R.id.lista_imagen);
        // A one-element array gives each row's click listener its own flag that it can change.
        final boolean[] toggleDisable = new boolean[1];
        final Typeface font = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        tv.setTypeface(font);
        TemperatureConverter cf = new TemperatureConverter();
        ActivityTracker iCon = new ActivityTracker();

        String itemDescription = items.get(position).getName();
        items.get(position).getLatitude();
        items.get(position).getLongitude();
        // The tag joins id and icon with the literal "and". For example, id 12 and icon 3 give
        // "12and3".
        String iconId = items.get(position).getLatitude() + "and" + items.get(position).getLongitude();
        tv.setText(itemDescription);
        tv.setTag(iconId);

        itemView.setOnClickListener(new ToggleClickListener(this, iv, iconId, toggleDisable, itemDescription, itemView));

        return itemView;
    }
}
