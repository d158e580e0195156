package app.weather.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.weatherclock.R;

import java.util.ArrayList;

/**
 * Rows of the air screen: station name, air quality index and a bell that shows whether the
 * station's pollution alert is on (a row of table airalert in weatherdb). A tap is handled by
 * AirRowClickListener.
 */
public class AirQualityAdapter extends ArrayAdapter<AirItem> {
    public Context context;
    public int layoutRes;
    public ArrayList<AirItem> items;
    public MapSettings settings = new MapSettings();
    public ActivityTracker favorites = new ActivityTracker();

    public AirQualityAdapter(Context context, int layoutRes, ArrayList<AirItem> items) {
        super(context, layoutRes, items);
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public void markDirty() {
        notifyDataSetChanged();
    }

    public boolean isAlertEnabled(String stationId) {
        SQLiteDatabase db = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT stationid FROM airalert WHERE stationid = ?", new String[]{stationId});
        boolean found = cursor.moveToFirst();
        cursor.close();
        db.close();
        return found;
    }

    /**
     * Positive installs Google Play Services, negative closes. Styling must follow show().
     */
    public void showPlayServicesError() {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("خطا: کاربر گرامی، به نظر می‌رسد سرویس گوگل پلی یا همان Google Play Services در گوشی شما به‌روز نیست یا نصب نشده است. برای استفاده بهتر از هواشناس لطفا آخرین نسخه را از بازار یا گوگل پلی دانلود نموده و سپس در بخش حسابهای اندروید، وارد حساب گوگل خود شوید.");
        dialog.setIcon(android.R.drawable.ic_menu_info_details);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " نصب کن ", new PlayServicesInstallListener(context));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new DialogCloseListener(this));
        dialog.show();
        Typeface face = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        TextView button1 = (TextView) dialog.findViewById(android.R.id.button1);
        TextView button2 = (TextView) dialog.findViewById(android.R.id.button2);
        if (messageView != null && button1 != null && button2 != null) {
            messageView.setTypeface(face);
            button1.setTypeface(face);
            button2.setTypeface(face);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            messageView.setTextColor(Color.parseColor("#565656"));
            button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        AirItem item = items.get(position);
        TextView nameView = (TextView) view.findViewById(R.id.station_name);
        TextView aqiView = (TextView) view.findViewById(R.id.station_aqi);
        ImageView bellIcon = (ImageView) view.findViewById(R.id.alert_icon);
        Typeface face = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        nameView.setTypeface(face);
        aqiView.setTypeface(face);
        nameView.setText(item.name);
        aqiView.setText(item.aqi);
        // One-element array, so AirRowClickListener and its dialog buttons share the row's state.
        Boolean[] enabled = {isAlertEnabled(item.id)};
        bellIcon.setImageResource(enabled[0] ? R.drawable.ic_alert_enabled : R.drawable.settings_air_bell_off_1);
        view.setOnClickListener(new AirRowClickListener(this, enabled, position, bellIcon));
        return view;
    }
}
