/*
 * Runs a foreground service whose ongoing notification shows today's Persian-calendar date as its
 * title and a small icon chosen by day of month. Once weather for the chosen city is stored, the
 * notification text also shows the condition and temperature. onStartCommand installs the static
 * handler, builds the notification at once through showNotification, then replaces any running
 * timer with one that runs a KeepAliveTimerTask every minute after a delay read from settings. The
 * timer and the notification id 1109656 are shared with onDestroy, which cancels both. Each step
 * prints and swallows its exceptions, so a failure leaves the service running.
 */
package com.app.weatherclock;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.weather.ui.TemperatureConverter;
import app.weather.ui.PersianDateUtils;
import app.weather.ui.ForecastItem;
import app.weather.ui.KeepAliveTimerTask;
import app.weather.ui.NotifServiceHandler;
import app.weather.ui.WeatherStore;
import app.weather.ui.AppSettings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;

public class NotifService extends Service {
    /**
     * Set by showNotification once it reaches the channel step; onDestroy cancels the notification
     * through it, so it stays null if no notification was ever built.
     */
    public NotificationManager notificationManager;
    /**
     * Reloaded on each showNotification for the current hour; index 1 supplies the condition icon,
     * so it needs at least two items.
     */
    public ArrayList<ForecastItem> forecasts = new ArrayList<>();
    /**
     * Stored values for the city, read as temperature at index 0, wind speed at 1 and humidity
     * fraction at 2.
     */
    public ArrayList<String> weatherValues = new ArrayList<>();
    public AppSettings settings = new AppSettings();
    public int status = START_STICKY;
    /**
     * Static, so other code can reach the running service's handler; initHandler swaps in a new
     * one on every start command.
     */
    public static Handler notifHandler;
    /**
     * At most one timer is live: onStartCommand cancels the old one before creating the next, and
     * onDestroy cancels and clears it.
     */
    private Timer timer;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Maps a day of month given as text to a drawable name for getIdentifier: "7" gives
     * "ic_digit_7", null or empty gives "ic_launcher", and any other text such as "32" or "07"
     * comes back unchanged. The checks run one after another on the updated value, and no
     * "ic_digit_" result matches a later key, so at most one replacement takes effect.
     */
    public String toIconName(String nameStr) {
        if (nameStr != null && !nameStr.equals("")) {
            if (nameStr.equals("1")) nameStr = "ic_digit_1";
            if (nameStr.equals("2")) nameStr = "ic_digit_2";
            if (nameStr.equals("3")) nameStr = "ic_digit_3";
            if (nameStr.equals("4")) nameStr = "ic_digit_4";
            if (nameStr.equals("5")) nameStr = "ic_digit_5";
            if (nameStr.equals("6")) nameStr = "ic_digit_6";
            if (nameStr.equals("7")) nameStr = "ic_digit_7";
            if (nameStr.equals("8")) nameStr = "ic_digit_8";
            if (nameStr.equals("9")) nameStr = "ic_digit_9";
            if (nameStr.equals("10")) nameStr = "ic_digit_10";
            if (nameStr.equals("11")) nameStr = "ic_digit_11";
            if (nameStr.equals("12")) nameStr = "ic_digit_12";
            if (nameStr.equals("13")) nameStr = "ic_digit_13";
            if (nameStr.equals("14")) nameStr = "ic_digit_14";
            if (nameStr.equals("15")) nameStr = "ic_digit_15";
            if (nameStr.equals("16")) nameStr = "ic_digit_16";
            if (nameStr.equals("17")) nameStr = "ic_digit_17";
            if (nameStr.equals("18")) nameStr = "ic_digit_18";
            if (nameStr.equals("19")) nameStr = "ic_digit_19";
            if (nameStr.equals("20")) nameStr = "ic_digit_20";
            if (nameStr.equals("21")) nameStr = "ic_digit_21";
            if (nameStr.equals("22")) nameStr = "ic_digit_22";
            if (nameStr.equals("23")) nameStr = "ic_digit_23";
            if (nameStr.equals("24")) nameStr = "ic_digit_24";
            if (nameStr.equals("25")) nameStr = "ic_digit_25";
            if (nameStr.equals("26")) nameStr = "ic_digit_26";
            if (nameStr.equals("27")) nameStr = "ic_digit_27";
            if (nameStr.equals("28")) nameStr = "ic_digit_28";
            if (nameStr.equals("29")) nameStr = "ic_digit_29";
            if (nameStr.equals("30")) nameStr = "ic_digit_30";
            if (nameStr.equals("31")) nameStr = "ic_digit_31";
        } else {
            nameStr = "ic_launcher";
        }
        return nameStr;
    }

    /**
     * The date part always runs. The weather part sits in its own try, so missing or malformed
     * stored data leaves bodyText empty instead of skipping startForeground. An exception in the
     * outer steps, such as reading settings or building the notification, skips startForeground
     * for that call.
     */
    public void showNotification() {
        try
        {

            // The instant is the same in any zone; GMT only fixes the Calendar, and the formats
            // below render it in the user's zone.
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

            // This yyyy/MM/dd Gregorian string in the user's zone is what the PersianDateUtils
            // calls read, so near midnight the date can differ from the device's local date.
            DateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd");
            timeFormat.setTimeZone(TimeZone.getTimeZone(settings.getTimeZoneId(this)));
            String iranDateString = timeFormat.format(c.getTime());

            PersianDateUtils persianDateUtils = new PersianDateUtils();
            String dayOfWeek = String.valueOf(persianDateUtils.weekdayName(iranDateString));
            String day = String.valueOf(persianDateUtils.dayOfMonth(iranDateString));
            String month = persianDateUtils.monthName(iranDateString);
            String year = persianDateUtils.year(iranDateString);

            String persianDate = dayOfWeek + " " + day + " " + month + " " + year;

            WeatherStore weatherStore = new WeatherStore();
            TemperatureConverter temperatureConverter = new TemperatureConverter();
            String cityStr = settings.getCityId(this);
            // Loaded again on every call, so newly stored weather shows up on the next refresh.
            weatherValues = weatherStore.loadNames(this, cityStr);

            // Until weather is stored, or when a step below throws, the notification shows the date
            // alone: a service started with startForegroundService must still call startForeground.
            String bodyText = "";
            try
            {
                // The indices 0, 1 and 2 below need at least three entries. A shorter list throws, and
                // the catch below takes it.
                if (weatherValues != null && !weatherValues.isEmpty() && settings != null) {

                    String temperatureText;
                    // A unit setting of 1 converts to Celsius; any other value stays in Fahrenheit
                    // through adjustedFahrenheit.
                    if (settings.getTemperatureUnit(this) == 1) {
                        temperatureText = String.valueOf(temperatureConverter.fahrenheitToCelsius(weatherValues.get(0), this) + " درجه سانتیگراد");
                    }
                    else
                    {
                        temperatureText = String.valueOf(temperatureConverter.adjustedFahrenheit(weatherValues.get(0), this) + " درجه فارنهایت");
                    }

                    // The wind text is built but not shown in the notification
                    String windText;
                    if (settings.getSpeedUnit(this) == 1)
                        windText = String.valueOf(temperatureConverter.milesToKm(String.valueOf(weatherValues.get(1))) + " کیلومتر در ساعت");
                    else
                        windText = String.valueOf(temperatureConverter.roundToInt(String.valueOf(weatherValues.get(1))) + " مایل در ساعت");

                    // Humidity is stored as a fraction: 0.63 gives Math.round(63.0) = 63 and the
                    // text "63" plus the percent word. Text that is not a number throws
                    // NumberFormatException into the catch below.
                    double hValue = Double.parseDouble(weatherValues.get(2));
                    long percent = Math.round(hValue * 100);
                    String humidityText = String.valueOf(percent) + " درصد";

                    SimpleDateFormat sdf = new SimpleDateFormat("HH");
                    sdf.setTimeZone(TimeZone.getTimeZone(settings.getTimeZoneId(this)));

                    // Hour of day in the user's zone, e.g. "07"; Integer.parseInt turns it into 7
                    // so the store returns items from that hour.
                    String hours = sdf.format(c.getTime());

                    forecasts = weatherStore.loadItems(this, cityStr, Integer.parseInt(hours));
                    String conditionStr = forecasts.get(1).icon;

                    // Only the condition label and the temperature make up the body; an unknown
                    // icon key still gets a label, because describeCondition has a default.
                    bodyText = describeCondition(conditionStr) + " و " + temperatureText;

                    if (conditionStr.equals("clear-day")) {
                        conditionStr = "clear_day";
                    }
                    if (conditionStr.equals("clear-night")) {
                        conditionStr = "clear_night";
                    }
                    (conditionStr.equals("partly-cloudy-night") ? "partlycloudynight" : conditionStr).equals("partly-cloudy-day");
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            // On day 7 this looks up the drawable ic_digit_7; getIdentifier returns 0 when no
            // drawable has the name.
            int resID = getResources().getIdentifier(toIconName(day), "drawable", getPackageName());

            notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "my_channel_04";

            // Channels exist only from Android 8.0. Android keeps the settings of an existing
            // channel, so recreating it on every refresh changes nothing. Edits here to name,
            // importance, sound or badge do not reach installs that already created this id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = "Havashenas Main Notification";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                // On Android 8 and later the channel's settings override the builder's sound and
                // priority, so these keep each refresh silent and badge-free.
                mChannel.setSound(null, null);
                mChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(mChannel);
            }

            String pDate = toPersianDigits(persianDate);
            String pBody = toPersianDigits(bodyText);

            long when = System.currentTimeMillis();
            // Tapping opens the app as the launcher icon does; CLEAR_TOP with NEW_TASK brings a
            // running HelloActivity forward instead of stacking another.
            Intent notificationIntent = new Intent(getApplicationContext(), HelloActivity.class);
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE here; request code 0
            // with UPDATE_CURRENT reuses one PendingIntent across refreshes.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
            builder.setAutoCancel(false);
            builder.setTicker("");
            builder.setContentTitle(pDate);
            builder.setContentText(pBody);
            builder.setSmallIcon(resID);
            // -1 is PRIORITY_LOW, which only applies before Android 8; later versions use the
            // channel importance.
            builder.setPriority(-1);
            builder.setContentIntent(pendingIntent);
            // Ongoing and not auto-cancelled, so the user cannot swipe or tap it away while the
            // service runs.
            builder.setOngoing(true);
            builder.setSound((Uri) null);

            // Each call uses the same id, so it updates the one notification in place; onDestroy
            // cancels this id.
            startForeground(1109656, builder.build());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces each ASCII digit with the matching Extended Arabic-Indic digit (U+06F0 to U+06F9),
     * e.g. "21 7" becomes "۲۱ ۷", and leaves other characters as they are. A null argument throws
     * NullPointerException.
     */
    public String toPersianDigits(String str)
    {
       str = str.replace("0", "۰");
       str = str.replace("1", "۱");
       str = str.replace("2", "۲");
       str = str.replace("3", "۳");
       str = str.replace("4", "۴");
       str = str.replace("5", "۵");
       str = str.replace("6", "۶");
       str = str.replace("7", "۷");
       str = str.replace("8", "۸");
       str = str.replace("9", "۹");
       return str;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Timer.cancel stops all future runs of the keep-alive task; a run already in progress may
        // still finish.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (notificationManager != null)
            notificationManager.cancel(1109656);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            initHandler();
            // Shown at once: a service started with startForegroundService must call startForeground
            // within a few seconds, before the first timer tick.
            showNotification();
            Handler handler = new Handler();
            // Without this, a repeated start command would leave the previous timer running next
            // to the new one.
            if (timer != null)
                timer.cancel();
            timer = new Timer();
            KeepAliveTimerTask notifTimerTask = new KeepAliveTimerTask(this, handler);
            // The delay is in milliseconds, as Timer.schedule expects; a negative value throws
            // IllegalArgumentException, which the catch prints, leaving no task scheduled.
            int delay = settings.getInt(this, "main_notif_delay");
            // Fixed-delay scheduling: each run is timed 60000 ms after the previous run actually
            // started, so a late run shifts the ones after it.
            timer.schedule(notifTimerTask, delay, 60000);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // START_STICKY asks the system to recreate the service after it is killed; the new call
        // may then get a null intent, which this method does not read.
        return START_STICKY;
    }

    public final void initHandler()
    {
        notifHandler = new NotifServiceHandler(this);
    }

    /**
     * The first if/else gives clear-day its own label and every other key the partly-cloudy label
     * as a default; the later checks overwrite it for known keys. So "rain" gets the rain label,
     * while an unrecognised key such as "hail" keeps the default. A null condition throws
     * NullPointerException, which the caller's inner catch takes.
     */
    public String describeCondition(String condition)
    {
        String result = "";

        if (condition.equals("clear-day")) result = "آفتابی";
        else result = "نیمه ابری";

        if (condition.equals("clear-night")) result = "صاف";
        if (condition.equals("rain")) result = "بارانی";
        if (condition.equals("snow")) result = "برفی";
        if (condition.equals("sleet")) result = "برف و باران";
        if (condition.equals("wind")) result = "بادی";
        if (condition.equals("fog")) result =  "مه";
        if (condition.equals("cloudy")) result = "ابری";
        if (condition.equals("partly-cloudy-day")) result = "نیمه ابری";
        if (condition.equals("partly-cloudy-night")) result = "نیمه ابری";

        return result;
    }
}
