/*
 * Fetches weather for one or more cities from a configured URL on background AsyncTasks, stores
 * each city's record and then tells screens through their static handlers. A starter method copies
 * its arguments into shared fields and launches one task. The task's doInBackground reads those
 * fields and keeps the still-encoded reply in weatherJson when its decoded form is a JSON array.
 * Its onPostExecute then splits that array into per-city records saved through ActivityTracker.
 * Each weather task registers itself in its own field and puts a timeout timer into the single
 * cityTimer slot. Market and purchase requests follow the same pattern with their own fields.
 */
package app.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Toast;

import com.app.weatherclock.HelloActivity;
import com.app.weatherclock.MainActivity;
import com.app.weatherclock.NatCityActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherFetcher {
    /**
     * Static, so one lock is shared by every WeatherFetcher. NewCityTask and WeatherRefreshTask
     * hold it while writing city weather and release it in a finally block, so a parse error
     * cannot leave it held.
     */
    public static Lock dataLock = new ReentrantLock();

    /**
     * Static and rebound by initHandler in each constructor, so after a construction it refers to
     * the newest fetcher.
     */
    public static Handler uiHandler;

    /**
     * Holds the raw, still-encoded reply after a fetch, and onPostExecute then overwrites it with
     * decoded per-city text. A fetch replaces it only when the decoded reply parses as a JSON
     * array, otherwise it keeps its current value.
     */
    public String weatherJson;

    /**
     * Set by MarketSearchTask to the encoded reply when the decoded form parses as a JSON object.
     */
    public String marketResponse;

    public String cityName;

    /**
     * Comma-separated ids sent as the cityid parameter and split again to name each reply entry;
     * addCity stores the city name here.
     */
    public String cityIds;

    /**
     * Shared by every task and overwritten by each starter method, so a task uses whichever
     * context was set last.
     */
    public Context context;

    public String userEmail;

    /**
     * Both are filled by saveDateTime, and dateTimeText is the combined text it also saves to
     * settings.
     */
    public String dateTimeText;

    public String timeText;

    /**
     * One slot for all three weather tasks: each onPreExecute replaces it with its own timer, so a
     * later cancel acts on the timer started most recently.
     */
    public CountDownTimer cityTimer;

    public int retryCount = 0;

    /**
     * Each task stores itself here in onPreExecute, and doInBackground checks this field rather
     * than itself for cancellation.
     */
    public AsyncTask<Void, Integer, Boolean> newCityTask = null;

    public AsyncTask<Void, Integer, Boolean> refreshWeatherTask = null;

    public AsyncTask<Void, Integer, Boolean> refreshCityTask = null;

    /**
     * requestMarketTask and setPurchaseTask are read without a null check by MarketSearchTask and
     * PurchaseTask, so each must be set before those tasks run.
     */
    public AsyncTask<Void, Integer, Boolean> requestMarketTask = null;

    public AsyncTask<Void, Integer, Boolean> setPurchaseTask = null;

    public ArrayList<String> cities = new ArrayList<String>();

    /**
     * Set by addCity; when it is 1, the new city's name is saved and the city is made current.
     */
    public int mode;

    public int cityIndex;

    public TemperatureConverter store = new TemperatureConverter();

    /**
     * Used by the task callbacks, MarketSearchTask, PurchaseTask and saveDateTime for decoding and
     * settings; the weather doInBackground methods create their own AppSettings.
     */
    public AppSettings settings = new AppSettings();

    public AppSettings settingsCopy = new AppSettings();

    public WeatherFetcher() {
        initHandler();
    }

    /**
     * Fetches the named city with the same request a refresh uses, passing the name as its id. The
     * fields set here are read only when the task runs, so a second start before then changes what
     * the first one fetches.
     */
    public void addCity(Context context, String cityName, int mode) {
        this.cityName = cityName;
        this.cityIds=cityName;
        this.context = context;
        this.mode = mode;

        // THREAD_POOL_EXECUTOR exists from API 11, so older platforms fall back to execute().
        if (Build.VERSION.SDK_INT >= 11) {
            // run task parallel with other tasks
            new NewCityTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new NewCityTask().execute();
        }
    }

    /**
     * Refreshes the given ids, for example "12,34", then saves one record per reply entry under
     * dataLock, shows a toast and sends messages to MainActivity and HelloActivity.
     */
    public void refreshWeather(Context context, String cityIds) {
        this.cityIds = cityIds;
        this.context = context;

        if (Build.VERSION.SDK_INT >= 11) {
            // run task parallel with other tasks
            new WeatherRefreshTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new WeatherRefreshTask().execute();
        }
    }


    /**
     * Uses the same request and per-entry saving as refreshWeather, but shows no toast, sends no
     * handler messages and does not take dataLock.
     */
    public void refreshCityWeather(Context context, String cityIds) {
        this.cityIds = cityIds;
        this.context = context;

        if (Build.VERSION.SDK_INT >= 11) {
            // run task parallel with other tasks
            new CityRefreshTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new CityRefreshTask().execute();
        }
    }


    /**
     * Fetches the weather of a newly added city and opens the main screen; stored in "newCityTask".
     */
    class NewCityTask extends AsyncTask<Void, Integer, Boolean> {
        public final WeatherFetcher weatherFetcher = WeatherFetcher.this;

        public NewCityTask() {
        }

        @Override
        public void onPreExecute() {
            // Before running code in separate thread
            super.onPreExecute();
            // doInBackground checks newCityTask, not this, so the field must point here before the
            // background step runs.
            newCityTask = this;

            // The timeout timer receives this task; once result is true, onPostExecute cancels the
            // timer on each branch.
            cityTimer = new NatCityTimeoutTimer(this, 60000, 1000);
            cityTimer.start();
        }


        @Override
        public Boolean doInBackground(Void... params) {
            // A cancelled task skips the request and returns false, and onPostExecute then does
            // nothing at all.
            if (!newCityTask.isCancelled()) {
                AppSettings settings = new AppSettings();
                // When offline, the method still returns true and leaves weatherJson unchanged for
                // onPostExecute to judge.
                if (settings.isOnline(WeatherFetcher.this.context)) {
                    String version_code;
                    try {
                        // If the package lookup fails, version_code stays null and string
                        // concatenation puts versioncode=null into the URL.
                        version_code = String.valueOf(WeatherFetcher.this.context.getPackageManager().
                                getPackageInfo(context.getPackageName(), 0).versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        version_code = null;
                        e.printStackTrace();
                    }
                    // The configured base URL is used as-is, so it must already end where a query
                    // parameter can follow; ids 12,34 give cityid=12,34&versioncode= followed by
                    // the version code.
                    HttpRequest request = new HttpRequest(settings.getString(WeatherFetcher.this.context, "weather_data_url")
                            + "cityid=" + cityIds + "&versioncode=" + version_code);
                    try {
                        // Exceptions are only printed; the body check below decides whether
                        // anything is stored.
                        request.execute(HttpRequest.HttpMethod.GET);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A null or blank body stores nothing, and weatherJson keeps its current
                    // value.
                    if (request.getResponseBody() != null && !request.getResponseBody().trim().equals("")) {
                        String enc = request.getResponseBody();
                        String response = settings.decodeResponse(enc);
                        if (isJsonArray(response)) {
                            // The encoded text is kept rather than the decoded one, so
                            // onPostExecute decodes it again before use.
                            weatherJson = enc.toString();
                        }
                    }

                }
                // True only means the task was not cancelled, not that a reply arrived.
                return (true);
            } else {
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            // After executing code in separate thread
            if (result) {
                // Missing or blank data goes to the failure branch, which cancels the timer and
                // sends message 1 to NatCityActivity's handler and to ItemsAdapter.refreshHandler.
                if(weatherJson!=null && !weatherJson.trim().equals("")){
                    String response = settings.decodeResponse(weatherJson);
                    if (isJsonArray(response)) {
                        // stores city names and weather per city
                        ActivityTracker at = new ActivityTracker();
                        // For mode 1 the name is saved first and the city list is reloaded into
                        // the cities field; a list size of exactly 1 also sets this city as
                        // current with city mode 1.
                        if(mode==1){
                            String city=cityName;
                            // save city name
                            at.saveCityName(context,city);
                            WeatherStore cs=new WeatherStore();
                            cities=cs.loadCities(context);
                            if(cities.size()==1){
                                // if only one instance exist, set current city and mode
                                settings.setCurrentCity(context, city);
                                settings.setCityMode(context,1);
                            }
                        }
                        // lock data while saving
                        dataLock.lock();
                        try{
                            // This local AppSettings shadows the field inside the locked block.
                            AppSettings settings = new AppSettings();
                            try {
                                // Only element 0 is kept for the new city, and weatherJson is
                                // replaced by its decoded text. A parse failure is only logged,
                                // and the steps after the lock still open the main screen.
                                // Parsed from the decoded reply, the text checked above
                                JSONArray mArray = new JSONArray(response);
                                weatherJson = settings.decodeResponse(String.valueOf(mArray.get(0)));
                                // save weather for current city
                                at.saveCityWeather(context, String.valueOf(cityName), weatherJson);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }finally {
                            dataLock.unlock();
                        }

                        // The timer is cancelled only after the record is saved and the lock
                        // released.
                        if (cityTimer != null) {
                            cityTimer.cancel();
                        }
                        // Static handlers may be unset, so each one is checked for null; this
                        // screen gets message 3 on success and message 1 on both failure branches.
                        if (NatCityActivity.handler != null) {
                            NatCityActivity.handler.sendEmptyMessage(3);
                        }
                        // set current city
                        if (mode == 1) {
                            // Sets the current city again for mode 1, this time whatever the
                            // number of cities.
                            settings.setCurrentCity(context, cityName);
                        }
                        // go to main activity
                        Intent dialogIntent = new Intent(context, MainActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen, and
                        // CLEAR_TOP removes the activities above an existing MainActivity instead
                        // of stacking another one.
                        dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(dialogIntent);


                    } else {
                        // Exceptions from the failure notifications are caught and printed here.
                        try {
                            if(cityTimer!=null){
                                cityTimer.cancel();
                            }
                            if(NatCityActivity.handler!=null){
                                NatCityActivity.handler.sendEmptyMessage(1);
                            }
                            if (ItemsAdapter.refreshHandler != null) {
                                ItemsAdapter.refreshHandler.sendEmptyMessage(1);
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                }else{
                    try {
                        if(cityTimer!=null){
                            cityTimer.cancel();
                        }
                        if(NatCityActivity.handler!=null){
                            NatCityActivity.handler.sendEmptyMessage(1);
                        }
                        if (ItemsAdapter.refreshHandler != null) {
                            ItemsAdapter.refreshHandler.sendEmptyMessage(1);
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        }

    }



    /**
     * Refreshes the weather of the given cities and notifies the screens; stored in "refreshWeatherTask".
     */
    class WeatherRefreshTask extends AsyncTask<Void, Integer, Boolean> {
        public final WeatherFetcher weatherFetcher = WeatherFetcher.this;

        public WeatherRefreshTask() {
        }

        @Override
        public void onPreExecute() {
            // Before running code in separate thread
            super.onPreExecute();
            // fetchState is set to 1 here and reset to 0 only in onPostExecute when result is
            // true, so a cancelled run leaves it at 1.
            AppSettings.fetchState = 1;
            refreshWeatherTask = this;
            // Replaces whatever timer another task left in cityTimer.
            cityTimer = new DataTimeoutTimer(this, 60000, 1000);
            cityTimer.start();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // Uses the same fetch as NewCityTask: a cancelled task returns false, and any other
            // run returns true whether or not a reply was stored.
            if (!refreshWeatherTask.isCancelled()) {
                AppSettings settings = new AppSettings();
                if (settings.isOnline(WeatherFetcher.this.context)) {
                    String version_code;
                    try {
                        version_code = String.valueOf(WeatherFetcher.this.context.getPackageManager().
                                getPackageInfo(context.getPackageName(), 0).versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        version_code = null;
                        e.printStackTrace();
                    }
                    HttpRequest request = new HttpRequest(settings.getString(WeatherFetcher.this.context, "weather_data_url")
                            + "cityid=" + cityIds + "&versioncode=" + version_code);
                    try {
                        request.execute(HttpRequest.HttpMethod.GET);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (request.getResponseBody() != null && !request.getResponseBody().trim().equals("")) {
                        String enc = request.getResponseBody();
                        String response = settings.decodeResponse(enc);
                        if (isJsonArray(response)) {
                            weatherJson = enc.toString();
                        }
                    }
                }
                return (true);
            } else {
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            // After executing code in separate thread
            if (result) {
                // Every path, including the cancelled one, sends message 1 to HelloActivity's
                // handler; the two failure branches show a different toast from the success
                // branch.
                if(weatherJson!=null && !weatherJson.trim().equals("")){
                    String response = settings.decodeResponse(weatherJson);
                    if (isJsonArray(response)) {
                        cityTimer.cancel();
                        if (!refreshWeatherTask.isCancelled()) {
                            refreshWeatherTask.cancel(true);
                        }
                        dataLock.lock();
                        try{
                            // stores weather per city
                            ActivityTracker at = new ActivityTracker();
                            AppSettings settings = new AppSettings();
                            // Parsed from the decoded reply, the text checked above
                            JSONArray mArray = new JSONArray(response);
                            // Ids and reply entries are paired by position: for "12,34", entry 0
                            // is saved under "12" and entry 1 under "34". The reply must therefore
                            // follow request order and have no more entries than ids.
                            String[] c = cityIds.split(",");
                            if (c != null) {
                                if (mArray.length() > 0) {
                                    for (int i = 0; i < mArray.length(); i++) {
                                        // Each entry is itself encoded, so it is decoded before
                                        // the object check. An entry that fails the check is
                                        // skipped, but its index still uses up an id.
                                        response = settings.decodeResponse(String.valueOf(mArray.get(i)));
                                        if (isJsonObject(response)) {
                                            // After the loop, weatherJson holds the last saved
                                            // entry, not the full reply.
                                            weatherJson = settings.decodeResponse(String.valueOf(mArray.get(i)));
                                            // save weather data
                                            at.saveCityWeather(context, c[i], weatherJson);
                                        }
                                    }
                                }
                            }
                            // save time of update
                            saveDateTime();
                        }catch (JSONException e){
                            // Entries saved before the error stay saved, and saveDateTime is
                            // skipped, so the stored update time is not changed.
                            if (!refreshWeatherTask.isCancelled()) {
                                refreshWeatherTask.cancel(true);
                            }
                            e.printStackTrace();

                        }finally {
                            dataLock.unlock();
                        }
                        AppSettings.fetchState = 0;

                        Toast.makeText(context, "به روز رسانی با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                        // Success sends 3 and then 4 to MainActivity's handler, while the failure
                        // branches send only 3.
                        if (MainActivity.mainHandler != null) {
                            MainActivity.mainHandler.sendEmptyMessage(3);
                            MainActivity.mainHandler.sendEmptyMessage(4);
                        }
                        if (HelloActivity.handler != null) {
                            HelloActivity.handler.sendEmptyMessage(1);
                        }
                    } else {
                        AppSettings.fetchState = 0;
                        if (cityTimer != null) {
                            cityTimer.cancel();
                        }
                        if (!refreshWeatherTask.isCancelled()) {
                            refreshWeatherTask.cancel(true);
                        }

                        Toast.makeText(context, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();

                        if (MainActivity.mainHandler != null) {
                            MainActivity.mainHandler.sendEmptyMessage(3);
                        }
                        if (HelloActivity.handler != null) {
                            HelloActivity.handler.sendEmptyMessage(1);
                        }
                    }
                }else{
                    AppSettings.fetchState = 0;
                    if (cityTimer != null) {
                        cityTimer.cancel();
                    }
                    if (!refreshWeatherTask.isCancelled()) {
                        refreshWeatherTask.cancel(true);
                    }
                    Toast.makeText(context, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
                    if (MainActivity.mainHandler != null) {
                        MainActivity.mainHandler.sendEmptyMessage(3);
                    }
                    if (HelloActivity.handler != null) {
                        HelloActivity.handler.sendEmptyMessage(1);
                    }
                }
            }else{
                if (HelloActivity.handler != null) {
                    HelloActivity.handler.sendEmptyMessage(1);
                }
            }
        }

    }

    /**
     * Refreshes the weather of the given cities without notifying the screens; stored in "refreshCityTask".
     */
    class CityRefreshTask extends AsyncTask<Void, Integer, Boolean> {
        public final WeatherFetcher weatherFetcher = WeatherFetcher.this;

        public CityRefreshTask() {
        }

        @Override
        public void onPreExecute() {
            // Before running code in separate thread
            super.onPreExecute();
            // fetchState is a single static value shared with WeatherRefreshTask, so either task
            // finishing sets it to 0 even while the other is still running.
            AppSettings.fetchState=1;
            refreshCityTask=this;
            // Like the other tasks, this one replaces the single shared cityTimer.
            cityTimer = new SecondaryTimeoutTimer(this, 60000, 1000);
            cityTimer.start();

        }

        @Override
        public Boolean doInBackground(Void... params) {
            if (!refreshCityTask.isCancelled()) {
                AppSettings settings = new AppSettings();
                if (settings.isOnline(WeatherFetcher.this.context)) {
                    String version_code;
                    try {
                        version_code = String.valueOf(WeatherFetcher.this.context.getPackageManager().
                                getPackageInfo(context.getPackageName(), 0).versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        version_code = null;
                        e.printStackTrace();
                    }
                    HttpRequest request = new HttpRequest(settings.getString(WeatherFetcher.this.context, "weather_data_url")
                            + "cityid=" + cityIds + "&versioncode=" + version_code);
                    try {
                        request.execute(HttpRequest.HttpMethod.GET);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (request.getResponseBody() != null && !request.getResponseBody().trim().equals("")) {
                        String enc = request.getResponseBody();
                        String response = settings.decodeResponse(enc);
                        if (isJsonArray(response)) {
                            weatherJson = enc.toString();
                        }
                    }
                }
                return (true);
            } else {
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            // After executing code in separate thread
            if (result) {
                if(weatherJson!=null && !weatherJson.trim().equals("")){
                    String response = settings.decodeResponse(weatherJson);
                    if (isJsonArray(response)) {
                        cityTimer.cancel();
                        if (!refreshCityTask.isCancelled()) {
                            refreshCityTask.cancel(true);
                        }
                        // The parsing and saving match WeatherRefreshTask, but nothing here is
                        // wrapped in dataLock.
                        try {
                            // stores weather per city
                            ActivityTracker at = new ActivityTracker();
                            AppSettings settings = new AppSettings();
                            // Parsed from the decoded reply, the text checked above
                            JSONArray mArray = new JSONArray(response);
                            String[] c = cityIds.split(",");
                            if (c != null) {
                                if (mArray.length() > 0) {
                                    for (int i = 0; i < mArray.length(); i++) {
                                        response = settings.decodeResponse(String.valueOf(mArray.get(i)));
                                        if (isJsonObject(response)) {
                                            weatherJson = settings.decodeResponse(String.valueOf(mArray.get(i)));
                                            // save weather data
                                            at.saveCityWeather(context, c[i], weatherJson);
                                        }
                                    }
                                }
                            }
                            // save time of update
                            saveDateTime();
                        }catch (JSONException e){
                            // Entries already saved stay saved, and saveDateTime is skipped.
                            if (!refreshCityTask.isCancelled()) {
                                refreshCityTask.cancel(true);
                            }
                            e.printStackTrace();

                        }
                        // fetchState returns to 0 on each branch when result is true; a cancelled
                        // run leaves it at 1.
                        AppSettings.fetchState = 0;
                    } else {
                        AppSettings.fetchState = 0;
                        if (cityTimer != null) {
                            cityTimer.cancel();
                        }
                        if (!refreshCityTask.isCancelled()) {
                            refreshCityTask.cancel(true);
                        }
                    }
                }else{
                    AppSettings.fetchState = 0;
                    if (cityTimer != null) {
                        cityTimer.cancel();
                    }
                    if (!refreshCityTask.isCancelled()) {
                        refreshCityTask.cancel(true);
                    }
                }
            }
        }

    }



    /**
     * This will save date and time
     */
    public void saveDateTime() {

        // The Calendar's zone does not affect the text: each SimpleDateFormat formats the same
        // instant in the zone id read from settings, which needs context to be set.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        // This yyyy/MM/dd text is the input that each of the four PersianDateUtils calls below
        // receives.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        sdf.setTimeZone(TimeZone.getTimeZone(settings.getTimeZoneId(context)));
        String currentDateTimeString = sdf.format(c.getTime());
        new PersianDateUtils();
        String shamsi_day = String.valueOf(PersianDateUtils.weekdayName(currentDateTimeString));
        String shamsi_date = String.valueOf(PersianDateUtils.dayOfMonth(currentDateTimeString));
        String shamsi_month = String.valueOf(PersianDateUtils.monthName(currentDateTimeString));
        String shamsi_year = String.valueOf(PersianDateUtils.year(currentDateTimeString));

        // Time in 24-hour form, kept in timeText as well as in the combined text.
        sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone(settings.getTimeZoneId(context)));
        timeText = sdf.format(c.getTime());
        // combine values
        dateTimeText = shamsi_day + " " + shamsi_date + " " + shamsi_month + " " + shamsi_year + " " + "ساعت: " + timeText;
        // save date
        settings.saveDateTimeText(context, dateTimeText);

        // Seconds since the epoch, which do not depend on the zone; integer division drops the
        // fraction, so 12,345 ms is saved as 12.
        Calendar cl = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        settings.saveTimestamp(context, cl.getTimeInMillis() / 1000);
    }

    /**
     * Creates the shared handler bound to this fetcher
     */
    public final void initHandler() {
        // Called from the constructor; TaskCancelHandler receives this fetcher.
        uiHandler = new TaskCancelHandler(this);
    }


    /**
     * This method will check if the string is a valid json object or not.
     *
     * @param st The string to be checked.
     * @return true if the string is a valid json object.
     */
    public boolean isJsonObject(String st) {
        // Valid means the org.json parser accepts the text, and the parsed object is discarded;
        // "{"a":1}" passes and "[1]" fails.
        boolean valid = true;
        try {
            JSONObject ob = new JSONObject(st);
        } catch (JSONException e) {
            valid = false;
        }
        return valid;
    }

    /**
     * This method will check if the string is a valid json array or not.
     *
     * @param st The string to be checked.
     * @return true if the string is a valid json array.
     */
    public boolean isJsonArray(String st) {
        // "[1,2]" passes and "{}" fails; the fetch tasks use this on decoded replies to decide
        // whether the encoded reply is kept.
        boolean valid = true;
        try {
            JSONArray ob = new JSONArray(st);
        } catch (JSONException e) {
            valid = false;
        }
        return valid;
    }

    /**
     * Requests market data for the user's e-mail; checks "requestMarketTask".
     */
    class MarketSearchTask extends AsyncTask<Void, Integer, Boolean> {

        public MarketSearchTask() {
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // requestMarketTask is dereferenced before the context check, so it must be set before
            // this runs; a null context returns false without making a request.
            if (!requestMarketTask.isCancelled() && context != null) {
                HttpRequest request = new HttpRequest(settings.getString(WeatherFetcher.this.context, "getmarket_url"));
                // Stays 0 if the package lookup fails, so versioncode=0 is sent.
                int version_code = 0;
                try {
                    version_code = WeatherFetcher.this.context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // String.valueOf turns a null userEmail into the text "null".
                request.addParam("useremail", String.valueOf(userEmail));
                request.addParam("versioncode", String.valueOf(version_code));
                try {
                    request.execute(HttpRequest.HttpMethod.GET);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only a body whose decoded text is a JSON object is kept, and it is stored still
                // encoded.
                if (request.getResponseBody() != null) {
                    String enc = request.getResponseBody();
                    String response = settings.decodeResponse(enc);
                    if (isJsonObject(response)) {
                        marketResponse = enc.toString();
                    }
                }
                // True means the request was attempted, not that marketResponse changed.
                return (true);
            } else {
                return false;
            }
        }

    }

    /**
     * Sends the purchase details to the server; checks "setPurchaseTask".
     */
    class PurchaseTask extends AsyncTask<Void, Integer, Boolean> {

        public PurchaseTask() {
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // setPurchaseTask must be set before this runs, since it is dereferenced before the
            // context check.
            if (!setPurchaseTask.isCancelled() && context != null) {
                String version_code = null;
                try {
                    version_code = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                HttpRequest request = new HttpRequest(settings.getString(WeatherFetcher.this.context, "setpurchase_url"));

                // Each purchase field passes through String.valueOf, so any field left unset is
                // sent as the text "null".
                request.addParam("email", String.valueOf(email));
                request.addParam("phone", String.valueOf(phone));
                request.addParam("sku", String.valueOf(sku));
                request.addParam("time", String.valueOf(purchaseTime));
                request.addParam("orderid", String.valueOf(orderId));
                request.addParam("token", String.valueOf(token));
                request.addParam("arg1", String.valueOf(argument1));
                request.addParam("arg2", String.valueOf(argument2));
                request.addParam("arg3", String.valueOf(argument3));
                // version_code is still null here when the package lookup failed.
                request.addParam("versioncode", version_code);
                try {
                    request.execute(HttpRequest.HttpMethod.GET);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The reply is never read, so true only means the task was not cancelled and had a
                // context.
                return (true);
            } else {
                return false;
            }
        }
    }

    /**
     * Purchase details that PurchaseTask reads when it runs, so set them before starting it.
     */
    public String email;
    public String phone;
    public String sku;
    public String purchaseTime;
    public String orderId;
    public String token;
    public String argument1;
    public String argument2;
    public String argument3;

    /**
     * Stores the e-mail and context before MarketRequestTask is created with this fetcher and
     * started through execute().
     */
    public void submitUserEmail(Context context, String email) {
        this.userEmail = email;
        this.context = context;
        new MarketRequestTask(this, context).execute();
    }

    /**
     * Stores the index and context before MarketTaskOwner is created with them and started through
     * execute().
     */
    public void loadCityIndex(Context context, int index) {
        this.cityIndex = index;
        this.context = context;
        new MarketTaskOwner(this, context, index).execute();
    }


}
