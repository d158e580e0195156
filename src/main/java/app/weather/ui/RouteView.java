package app.weather.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.weatherclock.R;

import java.util.ArrayList;

/**
 * List adapter that renders each RouteItem as a route row. The row shows the name and code,
 * region, description, humidity as a percentage, a weather icon found by name, and temperature and
 * wind in the units chosen in AppSettings. The constructor records whether the maps app is
 * installed and builds margin params for the first and last rows. The click listeners on each row
 * receive this adapter, and the map area also gets the row position. Building an adapter replaces
 * the static updateHandler with a ProgressHandler bound to it.
 */
public class RouteView extends ArrayAdapter<RouteItem> {

    /**
     * Static and shared across instances: only the adapter built last is bound to it.
     */
    public static Handler updateHandler;
    public Context context;
    public int itemLayoutId;
    public boolean dirty = true;
    public ArrayList<RouteItem> forecasts = new ArrayList<>();
    public AppSettings prefs = new AppSettings();
    public TemperatureConverter converter = new TemperatureConverter();
    public LinearLayout.LayoutParams lastItemParams;
    /**
     * Set once in the constructor, so a maps app installed or removed later is not seen until a
     * new adapter is built.
     */
    public Boolean mapsInstalled = false;
    /**
     * The first-row and last-row params are single objects shared by every matching row;
     * setMargins takes pixels, so the 30 top and 80 bottom margins do not scale with screen
     * density.
     */
    public LinearLayout.LayoutParams firstItemParams;

    public RouteView(Context context, int itemLayoutId, ArrayList<RouteItem> forecasts) {
        super(context, itemLayoutId, forecasts);
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.forecasts = forecasts;
        initUpdateHandler();

        PackageManager apkManager = context.getPackageManager();

        // The check is made once here rather than per click, and its result is kept in
        // mapsInstalled.
        if (isAppInstalled("com.google.android.apps.maps", apkManager)) {
            mapsInstalled = true;

        } else {
            mapsInstalled = false;
        }


        firstItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        firstItemParams.setMargins(0, 30, 0, 0);

        lastItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lastItemParams.setMargins(0, 0, 0, 80);
    }

    /**
     * Does nothing unless all three arguments are non-null; lat and lng must parse as doubles, or
     * parseDouble throws NumberFormatException. The values pass through double, so "35" appears as
     * 35.0. Uri.encode escapes the comma and any spaces but leaves the parentheses as they are.
     * For example, "35.7", "51.4" and "Karaj" give geo:35.7,51.4?q=35.7%2C51.4(Karaj)&z=8, where
     * z=8 is the zoom.
     */
    public void openMap(String lat, String lng, String city, Context context) {

        if (lat != null && lng != null && city != null) {
            double latitude = Double.parseDouble(lat);
            double longitude = Double.parseDouble(lng);

            String uri = "geo:" + latitude + "," + longitude;
            String latLongString = latitude + "," + longitude;
            String encodedQuery = Uri.encode(latLongString + "(" + city + ")");
            String uriString = uri + "?q=" + encodedQuery + "&z=8";
            Uri gmmIntentUri = Uri.parse(uriString);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

            context.startActivity(mapIntent);
        }

    }

    /**
     * Called from the constructor, so each new adapter takes over the shared static handler.
     */
    public final void initUpdateHandler() {
        updateHandler = new ProgressHandler(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(itemLayoutId, parent, false);


        TextView tvCityName = (TextView) rowView.findViewById(R.id.city);
        TextView tvCityCode = (TextView) rowView.findViewById(R.id.code);
        TextView tvRegion = (TextView) rowView.findViewById(R.id.region);
        TextView tvTyoe = (TextView) rowView.findViewById(R.id.type);
        TextView tvTemp = (TextView) rowView.findViewById(R.id.temp);
        TextView tvTempUnit = (TextView) rowView.findViewById(R.id.temp_unit);
        TextView tvDescription = (TextView) rowView.findViewById(R.id.description);
        TextView tvHumidity = (TextView) rowView.findViewById(R.id.humidity);
        TextView tvWind = (TextView) rowView.findViewById(R.id.wind);
        TextView tvWindUnit = (TextView) rowView.findViewById(R.id.wind_unit);

        RelativeLayout mapLayout = (RelativeLayout) rowView.findViewById(R.id.mapclick);
        LinearLayout mainLayout = (LinearLayout) rowView.findViewById(R.id.route_root);
        RelativeLayout dividerLayout = (RelativeLayout) rowView.findViewById(R.id.routeline);

        LinearLayout temperatureIcon = (LinearLayout) rowView.findViewById(R.id.temp_icon);
        LinearLayout windIcon = (LinearLayout) rowView.findViewById(R.id.wind_icon);
        LinearLayout hummidityIcon = (LinearLayout) rowView.findViewById(R.id.humidity_icon);
        LinearLayout weatherIcon = (LinearLayout) rowView.findViewById(R.id.weather_icon);
        ImageView weather = (ImageView) rowView.findViewById(R.id.weather);


        Typeface tf = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        tvCityName.setTypeface(tf);
        tvCityCode.setTypeface(tf);
        tvRegion.setTypeface(tf);
        tvTyoe.setTypeface(tf);
        tvTemp.setTypeface(tf);
        tvTempUnit.setTypeface(tf);
        tvDescription.setTypeface(tf);
        tvHumidity.setTypeface(tf);
        tvWind.setTypeface(tf);
        tvWindUnit.setTypeface(tf);


        tvCityName.setText(forecasts.get(position).name);
        tvCityCode.setText("(" + forecasts.get(position).code + ")");
        tvRegion.setText(forecasts.get(position).region);
        tvTyoe.setText(forecasts.get(position).description);
        // humidity is a fraction held as a string: "0.63" gives Math.round(63.0) = 63 and is shown
        // as 63%. A null or non-numeric value throws.
        String hummidity = String.valueOf(Math.round((Double.parseDouble(forecasts.get(position).humidity)) * 100)) + "%";
        tvHumidity.setText(hummidity);

        // The mapped name is looked up as a drawable in this package; getIdentifier returns 0 when
        // no drawable has that name.
        String retrievedIconName = mapIconName(forecasts.get(position).icon);
        int resourceId = context.getResources().getIdentifier(retrievedIconName, "drawable", context.getPackageName());
        weather.setImageResource(resourceId);

        // Position 0 gets the top margin, and the last position hides the divider and gets the
        // bottom margin. A one-item list takes only the first branch, so its divider stays
        // visible.
        if (position == 0) {
            mainLayout.setLayoutParams(firstItemParams);
        } else if (position == forecasts.size() - 1) {
            dividerLayout.setVisibility(View.GONE);
            mainLayout.setLayoutParams(lastItemParams);
        }

        // A temperature setting of 1 shows the Celsius conversion labelled C; any other value
        // shows the Fahrenheit result labelled F.
        if (prefs.getTemperatureUnit(context) == 1) {
            tvTemp.setText(String.valueOf(converter.fahrenheitToCelsius(forecasts.get(position).temperature, context)));
            tvTempUnit.setText("C");
        } else {
            tvTemp.setText(String.valueOf(converter.adjustedFahrenheit(forecasts.get(position).temperature, context)));
            tvTempUnit.setText("F");
        }

        // A speed setting of 1 shows the kilometre conversion labelled KM, otherwise the rounded
        // value labelled MPH. windSpeed is passed as a string either way.
        if (prefs.getSpeedUnit(context) == 1) {
            tvWind.setText(String.valueOf(converter.milesToKm(String.valueOf(forecasts.get(position).windSpeed))));
            tvWindUnit.setText(" KM");
        } else {
            tvWind.setText(String.valueOf(converter.roundToInt(String.valueOf(forecasts.get(position).windSpeed))));
            tvWindUnit.setText(" MPH");
        }

        // Each row builds new listeners, all bound to this adapter; only the map area listener
        // also receives the position.
        mapLayout.setOnClickListener(new RouteItemClickListener(this, position));
        temperatureIcon.setOnClickListener(new TempIconClickListener(this));
        windIcon.setOnClickListener(new WindIconClickListener(this));
        hummidityIcon.setOnClickListener(new HumidityIconClickListener(this));
        weatherIcon.setOnClickListener(new WeatherIconClickListener(this));


        return rowView;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not present, and that
     * exception is turned into false; any other exception reaches the caller.
     */
    public final boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The positive button goes to InstallMapsClickListener and the negative one to
     * IgnoreDialogListener. Styling is done after show(), because the dialog's message and
     * button1/button2 views can be found only once it is built. If any lookup returns null, all
     * styling is skipped and the dialog keeps its defaults.
     */
    public void showMapsInstallPrompt() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        dialog.setMessage("خطا: کاربر گرامی، به نظر می‌رسد برنامه گوگل مپ روی دستگاه شما نصب نیست. برای مشاهده این مکان روی نقشه باید آن را نصب کنید!");
        dialog.setIcon(android.R.drawable.ic_menu_info_details);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " الان نصب کن ", new InstallMapsClickListener(this));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new IgnoreDialogListener(this));
        dialog.show();

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        TextView btn1 = (TextView) dialog.findViewById(android.R.id.button1);
        TextView btn2 = (TextView) dialog.findViewById(android.R.id.button2);
        if (textView != null && btn1 != null && btn2 != null) {
            textView.setTypeface(tf);
            btn1.setTypeface(tf);
            btn2.setTypeface(tf);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.parseColor("#565656"));

            btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    /**
     * Short toast on this adapter's context.
     */
    public void showToast(String txt) {
        int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, txt, duration);
        toast.show();
    }

    public void markDirty() {
        dirty = true;
    }

    /**
     * Null gives clear_day. The four hyphenated clear and partly-cloudy forms become underscore or
     * joined names, for example partly-cloudy-day becomes partlycloudy. Every other value, listed
     * or not, is returned unchanged, so "hail" stays "hail" and finds a drawable only if one has
     * that exact name.
     */
    public String mapIconName(String name) {
        String updatedName = "clear_day";
        if (name != null) {
            if (name.equals("clear-day"))
                name = "clear_day";
            if (name.equals("clear-night"))
                name = "clear_night";
            if (name.equals("partly-cloudy-night"))
                name = "partlycloudynight";
            if (name.equals("partly-cloudy-day"))
                name = "partlycloudy";
            if (name.equals("rain"))
                name = "rain";
            if (name.equals("snow"))
                name = "snow";
            if (name.equals("sleet"))
                name = "sleet";
            if (name.equals("wind"))
                name = "wind";
            if (name.equals("fog"))
                name = "fog";
            if (name.equals("cloudy"))
                name = "cloudy";

            updatedName = name;
        }
        return updatedName;
    }
}
