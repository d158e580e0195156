package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;
import com.app.weatherclock.R;

import ir.talriza.client.Adad;

/**
 * Clock icon click: logs the event and loads the details for the clicked panel.
 */

public class ClockIconClickListener implements View.OnClickListener
{

    public final MainActivity activity;

    public ClockIconClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.refreshPending) {
            Havashenas.getInstance().sendEvent("Main_Activity", "Clock Icon Clicked", "");
            Animation opacity_animation = AnimationUtils.loadAnimation(activity, R.anim.opacity_animation);

            if (activity.settings.getInt(activity,"v2_adad1") == 0) {
                if (activity.settings.getInt(activity, "v2_newactivity2") == 1) {
                    try {
                        Adad.enableBannerAds();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            activity.detailsPanel.bringToFront();
            if (activity.locationKey.equals("0")) {
                return;
            }
            if (view == null) {
                return;
            }

            if (view == activity.menuItemPanel1) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(1));
                activity.menuItemPanel1.startAnimation(opacity_animation);
            }
            if (view == activity.menuItemPanel2) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(2));
                activity.menuItemPanel2.startAnimation(opacity_animation);
            }
            if (view == activity.menuItemPanel3) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(3));
                activity.menuItemPanel3.startAnimation(opacity_animation);
            }
            if (view == activity.menuItemPanel4) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(4));
                activity.menuItemPanel4.startAnimation(opacity_animation);
            }
            if (view == activity.menuItemPanel5) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(5));
                activity.menuItemPanel5.startAnimation(opacity_animation);
            }
            if (view == activity.menuItemPanel6) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(6));
                activity.menuItemPanel6.startAnimation(opacity_animation);
            }
            if (view == activity.menuItemPanel7) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(7));
                activity.menuItemPanel7.startAnimation(opacity_animation);
            }
            if (view == activity.menuItemPanel8) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(8));
                activity.menuItemPanel8.startAnimation(opacity_animation);
            }
            if (view == activity.menuItemPanel9) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(9));
                activity.menuItemPanel9.startAnimation(opacity_animation);
            }
            if (view == activity.menuItemPanel10) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(10));
                activity.menuItemPanel10.startAnimation(opacity_animation);
            }
            if (view == activity.menuItemPanel11) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(11));
                activity.menuItemPanel11.startAnimation(opacity_animation);
            }
            if (view == activity.menuItemPanel12) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(12));
                activity.menuItemPanel12.startAnimation(opacity_animation);
            }
        }
    }
}
