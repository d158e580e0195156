/*
 * Runs after the location icon's fade-out animation and decides how to get the user's location. If
 * neither the GPS nor the network provider is enabled, it shows a two-button dialog and sends an
 * event through Havashenas. Otherwise it requests the location permission when it is missing. With
 * the permission held and the device online, it shows loading, hides the icon and starts a
 * LocationFinder with a LocationCallback that wraps this listener.
 */
package app.weather.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.app.weatherclock.Havashenas;

import androidx.appcompat.app.AlertDialog;

public class GpsCheckAnimationListener implements Animation.AnimationListener{
    public final NatCityAnimateClickListener host;

    public GpsCheckAnimationListener(NatCityAnimateClickListener host){
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LocationManager manager = (LocationManager)host.activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = false;
        boolean network = false;
        // Each provider check is caught on its own and defaults to false, so a check that throws
        // counts as disabled. The dialog appears only when both end up false.
        try { gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER); } catch(Exception e) { /* Ignored. */ }
        try { network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); } catch(Exception e) { /* Ignored. */ }
        if(!gps && !network) {
            AlertDialog builder = new AlertDialog.Builder(host.activity).create();
            builder.setMessage(
                    "به نظر می‌رسد که سرویس " + "Location" + " دستگاه شما روشن نمی‌باشد. " +
                            "برای دریافت دقیق اطلاعات متناسب با مکان فعلی شما، باید آن را فعال نمایید.");
            // The positive and negative buttons go to NatCityGpsSettingsClickListener and
            // NatCityCancelListener, both given the activity.
            builder.setButton(DialogInterface.BUTTON_POSITIVE," فعال‌سازی ",new NatCityGpsSettingsClickListener(host.activity));
            builder.setButton(DialogInterface.BUTTON_NEGATIVE," بی‌خیال ",new NatCityCancelListener(host.activity));
            builder.show();
            // The font is applied after show(), once the dialog's message and button views can be
            // found by id. If any of the three views is missing, none of them is restyled.
            Typeface tf = Typeface.createFromAsset(host.activity.getAssets(), "yekan.ttf");
            TextView textView = (TextView) builder.findViewById(android.R.id.message);
            TextView t1 = (TextView) builder.findViewById(android.R.id.button1);
            TextView t2 = (TextView) builder.findViewById(android.R.id.button2);
            if(textView != null && t1 != null && t2 != null){
                textView.setTypeface(tf);
                t1.setTypeface(tf);
                t2.setTypeface(tf);
            }
            Havashenas.getInstance().sendEvent("Places_Activity", "GPS Not Enabled Alert", "");
        }else {

            // The permission is checked before connectivity. Without the permission, only the
            // request is made and no lookup starts here.
            if (host.activity.hasLocationPermission()) {
                if(host.activity.settings.isOnline(host.activity)) {
                    host.activity.showLoading();
                    host.activity.locationIcon.setVisibility(View.GONE);
                    LocationCallback callback = new LocationCallback(this);
                    final LocationFinder finder = new LocationFinder();
                    finder.start(host.activity, callback);
                }else{
                    // Offline: a long toast is shown, no lookup starts and the icon's visibility
                    // is left unchanged.
                    Toast.makeText(host.activity, "ارتباط اینترنتی یافت نشد", Toast.LENGTH_LONG).show();
                }
            } else {
                host.activity.requestLocationPermission();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
