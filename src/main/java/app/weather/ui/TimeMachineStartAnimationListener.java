/*
 * Animation listener that, once the time machine's start animation ends, seeds the activity's date
 * fields from today's date converted by PersianDateUtils. It shows the year, month name and day in
 * three text views, fades in the container and reports a start event.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.R;
import com.app.weatherclock.TimeMachineActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * On start animation end, sets the initial date values and shows the container.
 */
public class TimeMachineStartAnimationListener implements Animation.AnimationListener {
    public final LoadingClickListener owner;

    public TimeMachineStartAnimationListener(LoadingClickListener owner) {
        this.owner = owner;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        Calendar calendar = Calendar.getInstance();
        // Today is formatted as yyyy/MM/dd in the default locale, and the helper reads year, month
        // name and day from that string. Integer.parseInt throws NumberFormatException if the year
        // or day is not all digits.
        String formatted = new SimpleDateFormat("yyyy/MM/dd").format(calendar.getTime());
        PersianDateUtils piDateUtils = new PersianDateUtils();
        owner.activity.tempUnitIndex = Integer.parseInt(piDateUtils.year(formatted));
        owner.activity.cachedResponse = piDateUtils.monthName(formatted);
        owner.activity.windUnitIndex = Integer.parseInt(piDateUtils.dayOfMonth(formatted));
        owner.activity.year = owner.activity.tempUnitIndex;
        // Both values are derived from the year: for a year of 1400, cloudIndex becomes 1390 and
        // hourOfDay becomes 1460.
        owner.activity.cloudIndex = owner.activity.year - 10;
        owner.activity.hourOfDay = owner.activity.year + 60;
        owner.activity.day = owner.activity.windUnitIndex;
        owner.activity.minuteOfHour = 1;
        owner.activity.secondOfMinute = 30;
        owner.activity.monthName = owner.activity.cachedResponse;
        owner.activity.titleText.setText(String.valueOf(owner.activity.year));
        owner.activity.subtitleText.setText(String.valueOf(owner.activity.cachedResponse));
        owner.activity.footerText.setText(String.valueOf(owner.activity.windUnitIndex));
        Animation anim = AnimationUtils.loadAnimation(owner.activity, R.anim.fade_in);
        // The fade-in is attached before the view is made visible so that it plays as the
        // container appears; bringToFront then draws the container above its siblings.
        owner.activity.tapsellContainer.setAnimation(anim);
        owner.activity.tapsellContainer.setVisibility(View.VISIBLE);
        owner.activity.tapsellContainer.bringToFront();
        Havashenas.getInstance().sendEvent("TimeMachine_Activity", "Start Pressed", "");
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
