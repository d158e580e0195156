/*
 * Handles a click on a province list row. It reads the province id from the tag of the row's
 * pro_index text view, saves it through the activity's settings manager and opens CityActivity for
 * a result with request code 0.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.weatherclock.CityActivity;
import com.app.weatherclock.ProvinceActivity;
import com.app.weatherclock.R;

/**
 * OnItemClickListener for the province list.
 */
public class ProvinceClickListener implements AdapterView.OnItemClickListener {
    public final ProvinceActivity province;

    public ProvinceClickListener(ProvinceActivity activity) {
        this.province = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int selectedIndex, long id) {
        TextView indexView = (TextView) view.findViewById(R.id.pro_index);
        // The id comes from the view's tag, not from selectedIndex or the row id, so the tag must
        // be set and numeric or parseInt throws.
        String provinceId = indexView.getTag().toString();
        province.settingsManager.setProvinceId(province, Integer.parseInt(provinceId));
        Intent navigateIntent = new Intent(province, CityActivity.class);
        province.startActivityForResult(navigateIntent, 0);
    }
}
