/*
 * Every getter reads SharedPreferences first and falls back to the asset default, which is parsed
 * once and cached in a static field for the whole process; every setter writes preferences only,
 * through apply. The named accessors below are thin wrappers that each fix one key, so a getter
 * and its setter round-trip only while they name the same key, whatever the methods are called.
 * Only getLastUpdateTime and saveTimestamp bypass getInt and getString, storing a long with no
 * asset default.
 */
package app.weather.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The app's settings: each value is read from the SharedPreferences file "settings" and, until
 * something stores it there, from its default in assets/settings.properties (the server URLs, ad
 * flags, delays and zone ids, and the defaults of the stored values below). In a default text
 * "{server}" stands for the value of "server", the base URL of the app's server.
 */
public class AppSettings {

    /**
     * Every key, from all accessors, lives in this one preferences file.
     */
    public static final String PREFS_NAME = "settings";

    /** 1 while a weather refresh runs; shown to the user as "the app is updating". */
    public static int fetchState;

    /**
     * null until the first call to defaults, and never reloaded after that.
     */
    private static Properties defaults;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that concurrent first calls load the asset only once. On IOException the
     * empty Properties is still cached, so every default reads as 0 or the empty string until the
     * process ends.
     */
    private static synchronized Properties defaults(Context context) {
        if (defaults == null) {
            Properties loaded = new Properties();
            try (Reader in = new InputStreamReader(context.getAssets().open("settings.properties"), StandardCharsets.UTF_8)) {
                loaded.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            defaults = loaded;
        }
        return defaults;
    }

    public int getInt(Context context, String key) {
        // The asset default is parsed on every call, even when a stored value exists, so a
        // non-numeric default throws NumberFormatException. Example: a key absent from both
        // sources gives parseInt("0") = 0.
        return prefs(context).getInt(key, Integer.parseInt(defaults(context).getProperty(key, "0")));
    }

    public void putInt(Context context, String key, int value) {
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a read right after sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public String getString(Context context, String key) {
        // server goes through the same two-level lookup as any key, and its own value is not
        // expanded.
        String server = prefs(context).getString("server", defaults(context).getProperty("server", ""));
        // Every {server} in the stored or default text is replaced. Example: with server X, a
        // default "{server}/air" reads as "X/air"; a key absent from both gives the empty string.
        return prefs(context).getString(key, defaults(context).getProperty(key, "")).replace("{server}", server);
    }

    public void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The app's server sends plain JSON, so its replies pass through as they are. */
    public String decodeResponse(String response) {
        return response;
    }

    public boolean isOnline(Context context) {
        // A null manager, no active network or an unconnected one all count as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The city the screens show, "0" while there is none. */
    public String getCityId(Context context) { return getString(context, "current_city"); }
    /**
     * Writing "0" returns to the state getCityId reports as no city; ActivityTracker.deleteCity
     * refuses to delete the id stored here.
     */
    public void setCurrentCity(Context context, String cityId) { putString(context, "current_city", cityId); }

    /** The city picked in the places list, handed to the main screen. */
    public String getChosenLocation(Context context) { return getString(context, "chosen_city"); }
    /**
     * chosen_city is a separate key, so saving a pick leaves current_city unchanged.
     */
    public void saveSelection(Context context, String cityId) { putString(context, "chosen_city", cityId); }

    /** Set to 1 once the first city is stored. */
    public boolean hasCities(Context context) { return getInt(context, "city_mode") != 0; }
    public void setCityMode(Context context, int mode) { putInt(context, "city_mode", mode); }

    /** 1 = Celsius, 2 = Fahrenheit. */
    public int getTemperatureUnit(Context context) { return getInt(context, "temperature_unit"); }
    /**
     * The value is stored as given; nothing here checks that it is 1 or 2.
     */
    public void saveUnit(Context context, int unit) { putInt(context, "temperature_unit", unit); }

    /** 1 = km/h, 2 = mph. */
    public int getSpeedUnit(Context context) { return getInt(context, "speed_unit"); }
    public void setSpeedUnit(Context context, int unit) { putInt(context, "speed_unit", unit); }

    public String getTimeZoneId(Context context) { return getString(context, "time_zone"); }
    /**
     * Stored as a plain string; nothing here checks that it is a valid zone id.
     */
    public void setTimeZone(Context context, String zoneId) { putString(context, "time_zone", zoneId); }

    /** The version code whose help pages were shown. */
    public int getSavedVersionCode(Context context) { return getInt(context, "version_code"); }
    public void setVersionCode(Context context, int versionCode) { putInt(context, "version_code", versionCode); }

    /** 0 until the help pages were shown once from the splash screen. */
    public int getPreviousVersion(Context context) { return getInt(context, "previous_version"); }
    public void setPreviousVersion(Context context, int version) { putInt(context, "previous_version", version); }

    /** 0 until the first start has set up the city data. */
    public int getStartupState(Context context) { return getInt(context, "startup_state"); }
    /**
     * setFlag writes startup_state, the key getStartupState reads.
     */
    public void setFlag(Context context, int state) { putInt(context, "startup_state", state); }

    /** 1 when the help pages are opened again from the app. */
    public int getHelpMode(Context context) { return getInt(context, "help_mode"); }
    public void setHelpState(Context context, int mode) { putInt(context, "help_mode", mode); }

    public int getPlayServicesChecked(Context context) { return getInt(context, "play_services_checked"); }
    public void setPlayServicesChecked(Context context, int checked) { putInt(context, "play_services_checked", checked); }

    public int getOutdatedFlag(Context context) { return getInt(context, "outdated"); }

    public String getLastUpdateText(Context context) { return getString(context, "last_update_text"); }
    public void saveDateTimeText(Context context, String text) { putString(context, "last_update_text", text); }

    /** Epoch seconds of the last refresh, 0 before the first. */
    public long getLastUpdateTime(Context context) { return prefs(context).getLong("last_update_time", 0); }
    /**
     * Stored unchanged, so callers must pass seconds to match the unit getLastUpdateTime reports.
     */
    public void saveTimestamp(Context context, long seconds) { prefs(context).edit().putLong("last_update_time", seconds).apply(); }

    /** 1 while the notification is on. */
    public int getNotificationSetting(Context context) { return getInt(context, "notification"); }
    public void setNotificationEnabled(Context context, int enabled) { putInt(context, "notification", enabled); }

    public void setNotificationLevel(Context context, int level) { putInt(context, "notification_level", level); }

    public void setNotifInterval(Context context, int interval) { putInt(context, "notification_interval", interval); }

    /** Where a picked city goes: 0 the saved cities, 1 the time machine, 2 the market, 3 offline. */
    public int getSelectMode(Context context) { return getInt(context, "select_mode"); }
    /**
     * Stored as given; values outside 0 to 3 are not rejected here.
     */
    public void setSelectMode(Context context, int mode) { putInt(context, "select_mode", mode); }

    /** The time machine's city key. */
    public String getLocation(Context context) { return getString(context, "time_machine_city"); }
    /**
     * The key and the name live in separate entries, so both setters are needed to switch the time
     * machine's city.
     */
    public void setTimeMachineCity(Context context, String key) { putString(context, "time_machine_city", key); }

    /** The time machine's city name. */
    public String getCityName(Context context) { return getString(context, "time_machine_city_name"); }
    public void setTimeMachineCityName(Context context, String name) { putString(context, "time_machine_city_name", name); }

    /** The city picked for a market item. */
    public String getValue(Context context) { return getString(context, "market_city"); }
    public void setMarketCity(Context context, String key) { putString(context, "market_city", key); }

    /** The city picked for the offline (SMS) report. */
    public String getUniqueId(Context context) { return getString(context, "offline_city"); }
    public void setOfflineCity(Context context, String key) { putString(context, "offline_city", key); }

    public int getSelectedProvince(Context context) { return getInt(context, "province"); }
    /**
     * Kept as an int, like the provinceId that ActivityTracker.getCities binds against the
     * province column.
     */
    public void setProvinceId(Context context, int provinceId) { putInt(context, "province", provinceId); }

    /** The message opened from the message list. */
    public int getNotificationId(Context context) { return getInt(context, "message_id"); }
    /**
     * saveCityId writes message_id, the key getNotificationId reads.
     */
    public void saveCityId(Context context, int messageId) { putInt(context, "message_id", messageId); }

    /** The air-quality screen's city. */
    public String getCity(Context context) { return getString(context, "air_city"); }
    /**
     * saveSelectedItem writes air_city, the key getCity reads.
     */
    public void saveSelectedItem(Context context, String city) { putString(context, "air_city", city); }

    public int getAnimationMode(Context context) { return getInt(context, "animation_mode"); }

    public void setScreenState(Context context, int state) { putInt(context, "screen_state", state); }

    public int getTopicsSubscribed(Context context) { return getInt(context, "topics_subscribed"); }
    public void setTopicsSubscribed(Context context, int subscribed) { putInt(context, "topics_subscribed", subscribed); }

    public int getSelectedMapIndex(Context context) { return getInt(context, "map_index"); }
    /**
     * Stored as given; no bounds are checked here.
     */
    public void setSelectedMapIndex(Context context, int index) { putInt(context, "map_index", index); }

    public int getInfoShownState(Context context) { return getInt(context, "time_machine_info"); }
    public void setInfoShown(Context context, int shown) { putInt(context, "time_machine_info", shown); }

    public int getTipCount(Context context) { return getInt(context, "places_tip"); }
    /**
     * The count is stored as given; incrementing it is left to the caller.
     */
    public void setTipCount(Context context, int count) { putInt(context, "places_tip", count); }

    public int getStartCount(Context context) { return getInt(context, "offline_start"); }
    public void setStartCount(Context context, int count) { putInt(context, "offline_start", count); }

    public int getGpsHintState(Context context) { return getInt(context, "gps_hint"); }
    public void setGpsHintState(Context context, int state) { putInt(context, "gps_hint", state); }

    public int getSearchFlag(Context context) { return getInt(context, "search_hint"); }
    public void setSearchFlag(Context context, int state) { putInt(context, "search_hint", state); }

    /** 1 once the airalert table exists. */
    public int getAirAlertState(Context context) { return getInt(context, "airalert_db"); }
    /**
     * This flag is separate from tracker_db, although ActivityTracker.setupDatabase also creates
     * the airalert table.
     */
    public void setAirAlertState(Context context, int state) { putInt(context, "airalert_db", state); }

    /** 1 once ActivityTracker has set up its tables. */
    public int getActivityDbState(Context context) { return getInt(context, "tracker_db"); }
    public void setActivityDbState(Context context, int state) { putInt(context, "tracker_db", state); }

    /** The signed-in account, "" when signed out. */
    public String getEmail(Context context) { return getString(context, "email"); }
    /**
     * Writing the empty string returns to the signed-out state that getEmail describes.
     */
    public void setEmail(Context context, String email) { putString(context, "email", email); }

    public String getPhone(Context context) { return getString(context, "phone"); }
    public void setPhone(Context context, String phone) { putString(context, "phone", phone); }

    public void setShareUnlocked(Context context, int unlocked) { putInt(context, "purchased_share", unlocked); }

    public void setAdsRemoved(Context context, int removed) { putInt(context, "purchased_no_ads", removed); }

    /** 1 once the offline (SMS) report is bought. */
    public int getPurchaseState(Context context) { return getInt(context, "purchased_sms"); }
    /**
     * setSmsOffUnlocked writes purchased_sms, the key getPurchaseState reads.
     */
    public void setSmsOffUnlocked(Context context, int unlocked) { putInt(context, "purchased_sms", unlocked); }

    /** The text-shaping choice of the shaping test screen. */
    public void setOption(Context context, int option) { putInt(context, "reshape_option", option); }
}
