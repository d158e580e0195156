package app.weather.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.weatherclock.R;

import java.util.List;

public class ProductListAdapter extends ArrayAdapter<MarketAdItem> {

    public static Handler refreshHandler;
    public boolean needsRefresh = true;
    public MapSettings helper = new MapSettings();
    public Context context;
    public int layoutResourceId;
    public List<MarketAdItem> items;
    public LinearLayout.LayoutParams topParams, bottomParams;

    public ProductListAdapter(Context context, int layoutResourceId, List<MarketAdItem> _items) {
        super(context, layoutResourceId, _items);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.items = _items;

        createRefreshHandler();

        topParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        topParams.setMargins(0, 30, 0, 0);

        bottomParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.setMargins(0, 20, 0, 15);
    }

    public void requestRefresh() {
        needsRefresh = true;
    }

    public final void createRefreshHandler() {
        refreshHandler = new ScreenUpdateHandler(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View item = inflater.inflate(layoutResourceId, parent, false);
        TextView titleTextView = (TextView) item.findViewById(R.id.productTitleTextView);
        TextView descTextView = (TextView) item.findViewById(R.id.productDescTextView);
        TextView productTypeTextView = (TextView) item.findViewById(R.id.productTypeTextView);
        TextView quotaTextView = (TextView) item.findViewById(R.id.quotaTextView);
        TextView priceTextView = (TextView) item.findViewById(R.id.priceTextView);
        LinearLayout lastItem = (LinearLayout) item.findViewById(R.id.bottomItem);
        Typeface faceYek = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");

        titleTextView.setTypeface(faceYek);
        descTextView.setTypeface(faceYek);
        productTypeTextView.setTypeface(faceYek);
        quotaTextView.setTypeface(faceYek);
        priceTextView.setTypeface(faceYek);

        new ListHelper();
        MarketAdItem item1 = items.get(position);
        titleTextView.setText(item1.unit);
        descTextView.setText(item1.iconCode);
        productTypeTextView.setText("نوع محصول: " + item1.date);
        quotaTextView.setText("میزان استفاده: " + item1.time);
        priceTextView.setText("قیمت: " + item1.description);

        item.setTag(item1.value);
        // Extra bottom margin for the last row
        if (position == items.size() - 1) {
            lastItem.setLayoutParams(bottomParams);
        }
        return item;
    }
}
