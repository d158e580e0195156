/*
 * Handles taps on the twelve hour buttons of the main screen. Once the activity is ready, it sends
 * an event and may turn on banner ads, depending on two settings. It then raises the details
 * layout and loads the day details for the tapped button's hour index, pulsing that button with
 * the opacity animation. All state is read from the activity; none is kept here.
 */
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
        // Taps that arrive before the activity sets ready are dropped entirely, with no event, ad
        // change or layout change.
        if (activity.ready) {
            Havashenas.getInstance().sendEvent("Main_Activity", "Clock Icon Clicked", "");
            // Loaded once per tap and shared by whichever button matches, which then starts its
            // own run of it.
            Animation opacity_animation = AnimationUtils.loadAnimation(activity, R.anim.opacity_animation);

            // Banner ads are enabled only when v2_adad1 is 0 and v2_newactivity2 is 1. Any
            // exception from the enable call is printed and the tap carries on.
            if (activity.settings.getInt(activity,"v2_adad1") == 0) {
                if (activity.settings.getInt(activity, "v2_newactivity2") == 1) {
                    try {
                        Adad.enableBannerAds();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The details layout comes to the front before the location check, so it is raised
            // even when no details get loaded.
            activity.detailsLayout.bringToFront();
            // A location key of "0" loads no details, and neither does a null view.
            if (activity.locationKey.equals("0")) {
                return;
            }
            if (view == null) {
                return;
            }

            // Button n asks findHourIndex(n) for its index, so hourButton3 loads the details at
            // findHourIndex(3). Since these are separate ifs, a view that matches none of the
            // twelve buttons loads nothing.
            if (view == activity.hourButton1) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(1));
                activity.hourButton1.startAnimation(opacity_animation);
            }
            if (view == activity.hourButton2) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(2));
                activity.hourButton2.startAnimation(opacity_animation);
            }
            if (view == activity.hourButton3) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(3));
                activity.hourButton3.startAnimation(opacity_animation);
            }
            if (view == activity.hourButton4) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(4));
                activity.hourButton4.startAnimation(opacity_animation);
            }
            if (view == activity.hourButton5) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(5));
                activity.hourButton5.startAnimation(opacity_animation);
            }
            if (view == activity.hourButton6) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(6));
                activity.hourButton6.startAnimation(opacity_animation);
            }
            if (view == activity.hourButton7) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(7));
                activity.hourButton7.startAnimation(opacity_animation);
            }
            if (view == activity.hourButton8) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(8));
                activity.hourButton8.startAnimation(opacity_animation);
            }
            if (view == activity.hourButton9) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(9));
                activity.hourButton9.startAnimation(opacity_animation);
            }
            if (view == activity.hourButton10) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(10));
                activity.hourButton10.startAnimation(opacity_animation);
            }
            if (view == activity.hourButton11) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(11));
                activity.hourButton11.startAnimation(opacity_animation);
            }
            if (view == activity.hourButton12) {
                activity.loadDayDetails(activity.locationKey, activity.findHourIndex(12));
                activity.hourButton12.startAnimation(opacity_animation);
            }
        }
    }
}
