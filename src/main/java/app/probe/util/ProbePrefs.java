/*
 * Stores probe settings and state in the app's default SharedPreferences under fixed SPROBE_ keys.
 * The typed get and put helpers at the end of the class do the reads and writes, apart from a few
 * methods that call getPrefs directly. Plain values pass straight through, while maps and the
 * geofence config are saved as Gson JSON strings, using TypeToken subclasses for the generic maps,
 * and an empty string stands for absent. Writes use apply, so later reads in the same process see
 * them at once while the disk write happens in the background. The JSON and location getters
 * return null rather than throwing, because logError discards whatever they catch.
 */
package app.probe.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import app.probe.geofence.GeofenceAction;
import app.probe.geofence.GridPoint;
import app.probe.geofence.config.GeofenceConfig;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class ProbePrefs {
    /**
     * Volatile so that the instance written inside the synchronized getInstance is seen by every
     * thread. The constructor is public, so other instances can exist, and they read the same
     * default preference file.
     */
    public static volatile ProbePrefs instance = null;

    // App context for safe preference access
    public Context appContext;

    // Preferences keys
    public final String userIdKey = "SPROBE_user_id";
    public final String uniqueIdKey = "SPROBE_UniqueID";
    public final String reportWifiKey = "SPROBE_ReportWifiNetworks";
    public final String postResultUrlKey = "SPROBE_POSTResultURL";
    public final String probeLoginParamsKey = "SPROBE_ProbeLoginParams";
    public final String backgroundTestsKey = "SPROBE_BACKGROUND_NETWORK_TESTS_KEY";
    public final String gdprKey = "SPROBE_IS_GDPR";
    public final String lastProbeLoginKey = "SPROBE_LAST_PROBE_LOGIN";
    public final String lastProbeNetworkKey = "SPROBE_LAST_PROBE_NETWORK";
    public final String lastWifiBssidKey = "SPROBE_LAST_WIFI_BSSID_KEY";
    public final String lastFcmTokenKey = "SPROBE_LAST_FCM_TOKEN_KEY";
    public final String locationLatKey = "SPROBE_LOCATION_LAT_KEY";
    public final String locationLonKey = "SPROBE_LOCATION_LON_KEY";
    public final String locationAccKey = "SPROBE_LOCATION_ACC_KEY";
    public final String locationProviderKey = "SPROBE_LOCATION_PROVIDER_KEY";
    public final String locationTimeKey = "SPROBE_LOCATION_TIME_KEY";
    public final String geofenceConfigKey = "SPROBE_GEOFENCE_CONFIG_KEY";
    public final String gridStartPointKey = "SPROBE_GRID_START_LOCATION_POINT_KEY";
    public final String configLastRequestTimeKey = "SPROBE_CONFIG_LAST_REQUEST_TIME_KEY";
    public final String geofenceActionListKey = "SPROBE_GEOFENCE_ACTION_LIST_KEY";
    public final String usedMbMobileKey = "SPROBE_USED_MB_MOBILE_CONNECTION_KEY";
    public final String lastMonthlyUpdateKey = "SPROBE_LAST_MONTHLY_UPDATE_TIME_USED_MB_MOBILE_CONNECTION_KEY";
    public final String backupConfigTestResultKey = "SPROBE_BACKUP_LAST_CONFIG_TEST_RESULT_KEY";
    public final String configNotFoundTimestampKey = "SPROBE_CONFIG_NOT_FOUND_LAST_TIMESTAMP_KEY";
    public final String lastTestLocationsKey = "SPROBE_LAST_TEST_LOCATIONS_KEY";

    public ProbePrefs(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // Activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Thread-safe singleton getInstance method
     */
    public static synchronized ProbePrefs getInstance(Context context) {
        // The first caller's context creates the instance, and later calls ignore their argument.
        if (instance == null) {
            instance = new ProbePrefs(context);
        }
        return instance;
    }

    //region REPORT WIFI NETWORKS

    //region GDPR
    public boolean isGdpr() {
        // Defaults to true when nothing has been stored under the key.
        return getBoolean(this.gdprKey, true);
    }
    //endregion

    public Boolean isReportWifiNetworks() {
        return getBoolean(this.reportWifiKey, true);
    }

    /**
     * Unboxes its argument, so passing null throws.
     */
    public void setReportWifiNetworks(Boolean reportWifiNetworks) {
        putBoolean(this.reportWifiKey, reportWifiNetworks.booleanValue());
    }
    //endregion

    //region POST RESULT URL
    public String getPostResultUrl(String postResultUrl) {
        // The argument is the fallback returned when no URL has been stored.
        return getString(this.postResultUrlKey, postResultUrl);
    }

    public void setPostResultUrl(String url) {
        putString(this.postResultUrlKey, url);
    }
    //endregion

    //region UNIQUE ID
    public String getUniqueId() {

        String uniqueId = "";

        try {
            // Generated lazily: the first call finds no value, stores a random UUID and returns
            // it, and later calls read that same value back. A stored empty string counts as
            // missing and is replaced. If the preferences cannot be read, the empty string is
            // returned.
            uniqueId = getPrefs().getString(this.uniqueIdKey, "");

            if (uniqueId.isEmpty()) {
                uniqueId = UUID.randomUUID().toString();
                setUniqueId(uniqueId);
            }
        } catch (Exception ignore) {
        }

        return uniqueId;
    }

    public void setUniqueId(String id) {
        putString(this.uniqueIdKey, id);
    }
    //endregion

    //region PROBE LOGIN
    public void setProbeLoginParams(String data) {
        putString(this.probeLoginParamsKey, data);
    }

    public String getProbeLoginParams() {
        return getString(this.probeLoginParamsKey, "");
    }

    public long getLastProbeLogin() {
        return getLong(this.lastProbeLoginKey, 0L);
    }

    public void setLastProbeLogin(long lastProbeLogin) {
        putLong(this.lastProbeLoginKey, lastProbeLogin);
    }
    //endregion

    public long getLastProbeNetwork() {
        return getLong(this.lastProbeNetworkKey, 0L);
    }

    public void setLastProbeNetwork(long lastProbeNetwork) {
        putLong(this.lastProbeNetworkKey, lastProbeNetwork);
    }

    //region CONFIG LAST REQUEST TIME
    public long getConfigLastRequestTime() {
        return getLong(this.configLastRequestTimeKey, 0L);
    }

    public void setConfigLastRequestTime(long configLastRequestTime) {
        putLong(this.configLastRequestTimeKey, configLastRequestTime);
    }
    //endregion

    //region GEOFENCE CONFIG
    public GeofenceConfig getGeofenceConfig() {

        try {
            String json = getString(this.geofenceConfigKey, "");

            // A key that was never set and the empty string written by clearGeofenceConfig both
            // lead to null here.
            if (json.isEmpty()) return null;

            Gson gson = new Gson();
            // Malformed JSON throws inside the try, so the caller receives null.
            return gson.fromJson(json, GeofenceConfig.class);
        } catch (Throwable ex) {
            logError(ex);
        }

        return null;
    }

    public void setGeofenceConfig(GeofenceConfig config) {

        // A null config leaves the stored one in place; clearing goes through clearGeofenceConfig
        // instead.
        if (config == null) return;

        try {
            Gson gson = new Gson();
            String json = gson.toJson(config);

            putString(this.geofenceConfigKey, json);
        } catch (Throwable ex) {
            logError(ex);
        }
    }

    public void clearGeofenceConfig() {
        try {
            // Writes the empty string rather than removing the key, and the getter treats both
            // cases the same way.
            putString(this.geofenceConfigKey, "");
        } catch (Throwable ex) {
            logError(ex);
        }
    }
    //endregion

    //region GRID START LOCATION POINT
    public HashMap<String, GridPoint> getGridStartPoints() {

        try {
            String json = getString(gridStartPointKey, "");

            if (json.isEmpty()) return null;

            Gson gson = new Gson();
            // Type erasure would lose the map's key and value types, so the token subclass
            // supplies the full HashMap<String, GridPoint> type to Gson.
            Type myType = new GridPointMapToken(this).getType();
            return gson.fromJson(json, myType);
        } catch (Throwable ex) {
            logError(ex);
        }

        return null;
    }

    /**
     * Performs a read-modify-write of the whole map. For example, a stored {a: p1} plus
     * putGridStartPoint("b", loc) saves {a: p1, b: p2}, and repeating a service name replaces its
     * point. A null location, or a null GridPoint made from it, writes nothing.
     */
    public void putGridStartPoint(String serviceName, Location location) {

        if (location == null) return;

        try {
            GridPoint gp = GridPoint.fromLocation(location);

            if (gp == null) return;

            Map<String, GridPoint> gridPoints = getGridStartPoints();

            // Missing or unreadable JSON starts a fresh map, which then overwrites whatever text
            // was stored.
            if (gridPoints == null) {
                gridPoints = new HashMap<>();
            }

            gridPoints.put(serviceName, gp);
            Gson gson = new Gson();
            String json = gson.toJson(gridPoints);

            putString(this.gridStartPointKey, json);
        } catch (Throwable ex) {
            logError(ex);
        }
    }

    public void removeGridStartPoint(String serviceName) {

        try {
            Map<String, GridPoint> gridPoints = getGridStartPoints();

            // With nothing stored there is nothing to remove, so no write happens; removing an
            // absent name rewrites the same JSON.
            if (gridPoints == null) return;

            gridPoints.remove(serviceName);
            putString(this.gridStartPointKey, new Gson().toJson(gridPoints));
        } catch (Throwable ex) {
            logError(ex);
        }
    }
    //endregion

    public String getGridStartPointsJson() {
        // Returns the raw JSON text, or the empty string when none is stored.
        return getString(this.gridStartPointKey, "");
    }

    //region GEOFENCE ACTION LIST
    public Map<String, List<GeofenceAction>> getGeofenceActions() {

        try {
            String json = getString(this.geofenceActionListKey, "");

            if (json.isEmpty()) return null;

            Gson gson = new Gson();
            // Gson needs the token's full Map<String, ArrayList<GeofenceAction>> type, since the
            // raw Map class would not say what the lists hold.
            Type myType = new GeofenceActionMapToken(this).getType();
            return gson.fromJson(json, myType);
        } catch (Throwable ex) {
            logError(ex);
        }

        return null;
    }

    public void setGeofenceActions(Map<String, List<GeofenceAction>> geofenceActions) {

        try {
            // An empty map is not saved, so earlier actions stay stored; a null map throws here
            // and the error is swallowed.
            if (geofenceActions.isEmpty()) return;

            Gson gson = new Gson();
            String json = gson.toJson(geofenceActions);

            putString(this.geofenceActionListKey, json);
        } catch (Throwable ex) {
            logError(ex);
        }
    }
    //endregion

    public HashMap<String, String> getLastTestLocations() {

        try {
            String json = getString(this.lastTestLocationsKey, "");

            // Locations that were never stored give null rather than an empty map.
            if (json.isEmpty()) return null;

            Gson gson = new Gson();
            Type type = new LastTestLocationsToken(this).getType();
            return gson.fromJson(json, type);
        } catch (Throwable ex) {
            logError(ex);
        }

        return null;
    }

    public void setLastTestLocations(HashMap<String, String> map) {

        // A null map is ignored rather than clearing the stored locations.
        if (map == null) return;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(map);

            putString(this.lastTestLocationsKey, json);
        } catch (Throwable ex) {
            logError(ex);
        }
    }

    public Location getLastLocation() {

        try {
            String lat = getString(this.locationLatKey, null);
            String lon = getString(this.locationLonKey, null);
            String acc = getString(this.locationAccKey, null);
            String prov = getString(this.locationProviderKey, null);
            String time = getString(this.locationTimeKey, null);

            // All five keys must be present, and if any is missing the method returns null. A
            // value that fails to parse is caught and also yields null.
            if (lat != null && lon != null && acc != null && prov != null && time != null) {
                Location location = new Location(prov);
                location.setLatitude(Double.parseDouble(lat));
                location.setLongitude(Double.parseDouble(lon));
                location.setAccuracy(Float.parseFloat(acc));
                location.setTime(Long.parseLong(time));
                return location;
            }
        } catch (Throwable ex) {
            logError(ex);
        }

        return null;
    }

    public void setLastLocation(Location location) {

        if (location == null) return;

        try {
            // Each field is stored as its decimal string and parsed back by getLastLocation, so
            // latitude 52.52 is saved as "52.52" and read back as 52.52. The five writes are
            // separate apply calls.
            putString(this.locationLatKey, String.valueOf(location.getLatitude()));
            putString(this.locationLonKey, String.valueOf(location.getLongitude()));
            putString(this.locationAccKey, String.valueOf(location.getAccuracy()));
            // A null provider makes putString remove that key, so getLastLocation then returns
            // null.
            putString(this.locationProviderKey, location.getProvider());
            putString(this.locationTimeKey, String.valueOf(location.getTime()));
        } catch (Throwable ex) {
            logError(ex);
        }
    }

    // Last connected wifi network bssid
    public String getLastWifiBssid() {
        SharedPreferences preferences = getPrefs();
        return preferences.getString(this.lastWifiBssidKey, "");
    }

    public void setLastWifiBssid(String bssid) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(lastWifiBssidKey, bssid);
        editor.apply();
    }

    //region LAST FCM TOKEN
    public String getLastFcmToken() {

        SharedPreferences preferences = getPrefs();
        return preferences.getString(this.lastFcmTokenKey, "");
    }

    public void setLastFcmToken(String token) {

        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(lastFcmTokenKey, token);
        editor.apply();
    }
    //endregion

    //region LAST CONNECTION TYPE
    public String getLastConnectionType() {
        SharedPreferences preferences = getPrefs();
        // This key is written as a literal here rather than held in a field like the others.
        return preferences.getString("SPROBE_LAST_CONNECTION_TYPE_KEY", "");
    }

    public void setLastConnectionType(String connectionType) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("SPROBE_LAST_CONNECTION_TYPE_KEY", connectionType);
        editor.apply();
    }
    //endregion

    //region MONITORING
    /**
     * used mb MOBILE connection in that month
     */
    public float getUsedMbMobile() {
        // Defaults to 0.0 megabytes before any value is stored.
        return getFloat(this.usedMbMobileKey, 0.0f);
    }

    public void setUsedMbMobile(float usedMbMobile) {
        putFloat(this.usedMbMobileKey, usedMbMobile);
    }

    /**
     * last monthly update time
     */
    public long getLastMonthlyUpdateTime() {
        return getLong(this.lastMonthlyUpdateKey, 0L);
    }

    public void setLastMonthlyUpdateTime(long time) {
        putLong(this.lastMonthlyUpdateKey, time);
    }
    //endregion

    //region BACKUP AND SYNC CONFIG TEST RESULT
    public String getBackupConfigTestResult() {
        return getString(this.backupConfigTestResultKey, "");
    }

    public void setBackupConfigTestResult(String backupConfigTestResult) {
        putString(this.backupConfigTestResultKey, backupConfigTestResult);
    }
    //endregion

    //region CONFIG NOT FOUND LAST CHECK TIMESTAMP
    public long getConfigNotFoundTimestamp() {
        return getLong(this.configNotFoundTimestampKey, 0L);
    }

    public void setConfigNotFoundTimestamp(long timestamp) {
        putLong(this.configNotFoundTimestampKey, timestamp);
    }
    //endregion

    //region BACKGROUND TESTS
    public boolean isBackgroundNetworkTests() {
        // Defaults to true, like isGdpr and isReportWifiNetworks.
        return getBoolean(this.backgroundTestsKey, true);
    }
    //endregion

    public Double[] getTestLocation(String serviceName) {

        try {
            String json = getString(this.lastTestLocationsKey, "");

            if (json.isEmpty()) return null;

            Gson gson = new Gson();
            // Reads the same key as getLastTestLocations, with an equivalent map type.
            Type type = new StringMapToken(this).getType();
            HashMap<String, String> map = gson.fromJson(json, type);

            // Both checks are needed, since the JSON may map the name to null.
            if (map.containsKey(serviceName) && map.get(serviceName) != null) {

                // Each value holds latitude and longitude separated by '|', which is quoted
                // because '|' means alternation in a regex, so "52.52|13.4" gives {52.52, 13.4}. A
                // value with no '|' throws on loc[1]; that is caught, so null is returned.
                String[] loc = map.get(serviceName).split(Pattern.quote("|"));
                return new Double[]{Double.valueOf(loc[0]), Double.valueOf(loc[1])};
            }
        } catch (Throwable ex) {
            logError(ex);
        }

        return null;
    }

    //region SharedPreferences helpers
    public final SharedPreferences getPrefs() {
        // Each helper looks the preferences up again from the stored application context.
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public final String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public final void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        getPrefs().edit().putString(key, value).apply();
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public final long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public final void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public final float getFloat(String key, float defaultValue) {
        return getPrefs().getFloat(key, defaultValue);
    }

    public final void putFloat(String key, float value) {
        getPrefs().edit().putFloat(key, value).apply();
    }

    public final void logError(Throwable ex) {
        // Errors are ignored
    }
    //endregion
}
