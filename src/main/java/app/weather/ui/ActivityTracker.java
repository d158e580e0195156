/*
 * Keeps all of the app's tables in the SQLite file weatherdb. setupDatabase, reached through
 * update, creates the seven tables and fills places from the CSV asset when that table is empty.
 * Every other public method reads or writes one table, each through its own handle from open via
 * the column or exec helpers, so no connection is kept between calls. The tables must exist first,
 * so update has to run before the rest, and single-row lookups return null or false instead of
 * throwing.
 */
package app.weather.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The app's database "weatherdb": the provinces and cities of the city picker (loaded from
 * assets/places.csv), the saved cities with the stored forecast of each, the earthquake alert
 * topics, the air-quality stations with an alert, the messages, and the purchase waiting to be
 * reported to the server.
 */
public class ActivityTracker {

    /**
     * The same file name is written out literally in AirQualityAdapter.isAlertEnabled, so both
     * must change together.
     */
    public static final String DATABASE_NAME = "weatherdb";

    /** Creates the tables and loads the places when they are empty. Closes the database. */
    public void setupDatabase(Context context, SQLiteDatabase db) {
        // The finally closes the handle passed in even if a statement throws, so the caller must
        // not use db after this call; update passes a handle from open that nothing else holds.
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS places (id TEXT PRIMARY KEY, name TEXT, province INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS cities (id TEXT PRIMARY KEY, name TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS forecasts (city TEXT PRIMARY KEY, json TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS topics (topic TEXT PRIMARY KEY)");
            db.execSQL("CREATE TABLE IF NOT EXISTS airalert (stationid int)");
            db.execSQL("CREATE TABLE IF NOT EXISTS messages (id INTEGER PRIMARY KEY, summary TEXT, body TEXT, read INTEGER DEFAULT 0)");
            // purchases has no key, so each submitPurchase adds a row; getPurchaseInfo reads the
            // oldest and applyPurchase deletes them all.
            db.execSQL("CREATE TABLE IF NOT EXISTS purchases (email TEXT, phone TEXT, sku TEXT, time TEXT, orderid TEXT,"
                    + " token TEXT, arg1 TEXT, arg2 TEXT, arg3 TEXT)");
            // Loading only into an empty table keeps a repeated set-up from inserting every id
            // again, which the primary key would reject.
            if (DatabaseUtils.queryNumEntries(db, "places") == 0) {
                loadPlaces(context, db);
            }
            // Reached whenever no statement threw; loadPlaces catches IOException itself, so an
            // unreadable asset still sets the flag while places stays empty.
            new AppSettings().setActivityDbState(context, 1);
        } finally {
            db.close();
        }
    }

    /** The first start's set-up of the database. */
    public void update(Context context) {
        setupDatabase(context, open(context));
    }

    /**
     * Reads the asset as UTF-8 inside one transaction, skipping blank lines and lines that start
     * with #, and turns each other line into one row from its first three comma-separated fields.
     * Example: "12,Name,3" inserts id 12 in province 3, while a province row carries 0 there,
     * which getProvinces selects on.
     */
    private void loadPlaces(Context context, SQLiteDatabase db) {
        db.beginTransaction();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("places.csv"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // A plain comma split: a field cannot contain a comma, and fields after the third
                // are ignored.
                String[] place = line.split(",");
                db.execSQL("INSERT INTO places (id, name, province) VALUES (?, ?, ?)", new Object[]{place[0], place[1], place[2]});
            }
            // Reached only after the last line is inserted; if reading throws, endTransaction
            // rolls back every row inserted so far.
            db.setTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<String> getProvinces(Context context) {
        return column(context, "SELECT id FROM places WHERE province = 0 ORDER BY rowid");
    }

    public ArrayList<String> getCities(Context context, int provinceId) {
        // provinceId is bound as text, and the column's INTEGER affinity converts it so it matches
        // the stored numbers.
        return column(context, "SELECT id FROM places WHERE province = ? ORDER BY rowid", String.valueOf(provinceId));
    }

    /** The provinces as earthquake alert items, each with its topic eq_state_&lt;id&gt;. */
    public ArrayList<MarketItem> getItems(Context context) {
        ArrayList<MarketItem> items = new ArrayList<>();
        // Uses its own handle rather than column because each item needs two columns; the cursor
        // closes before the finally closes the database.
        SQLiteDatabase db = open(context);
        try (Cursor cursor = db.rawQuery("SELECT id, name FROM places WHERE province = 0 ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                MarketItem item = new MarketItem();
                item.itemId = "eq_state_" + cursor.getString(0);
                item.title = cursor.getString(1);
                items.add(item);
            }
        } finally {
            db.close();
        }
        return items;
    }

    /** The name of a saved city, else of a province or city of the picker; null if unknown. */
    public String getCityName(Context context, String id) {
        ArrayList<String> names = column(context, "SELECT name FROM cities WHERE id = ?", id);
        if (names.isEmpty()) {
            names = column(context, "SELECT name FROM places WHERE id = ?", id);
        }
        return names.isEmpty() ? null : names.get(0);
    }

    /** The saved cities' ids, in the order they were added. */
    public ArrayList<String> getCityKeys(Context context) {
        return column(context, "SELECT id FROM cities ORDER BY rowid");
    }

    public boolean containsCity(Context context, String id) {
        return !column(context, "SELECT id FROM cities WHERE id = ?", id).isEmpty();
    }

    public void addCity(Context context, String id, String name) {
        exec(context, "INSERT OR IGNORE INTO cities (id, name) VALUES (?, ?)", id, name);
    }

    /** Saves a city of the picker under its name there; a city already saved keeps its name. */
    public void saveCityName(Context context, String id) {
        // The subquery copies the name from places; an id missing there is still saved, with a
        // null name.
        exec(context, "INSERT OR IGNORE INTO cities (id, name) VALUES (?, (SELECT name FROM places WHERE id = ?))", id, id);
    }

    /** Deletes a saved city and its forecast; the current city cannot be deleted (false). */
    public boolean deleteCity(Context context, String id) {
        // id is dereferenced, so it must not be null; the current city is read from AppSettings on
        // each call.
        if (id.equals(new AppSettings().getCityId(context))) {
            return false;
        }
        // Each exec opens and closes its own handle, so the two deletes run as separate statements
        // with no shared transaction.
        exec(context, "DELETE FROM cities WHERE id = ?", id);
        exec(context, "DELETE FROM forecasts WHERE city = ?", id);
        return true;
    }

    public void saveCityWeather(Context context, String id, String json) {
        // OR REPLACE keeps one row per city, so the newest json replaces the stored one.
        exec(context, "INSERT OR REPLACE INTO forecasts (city, json) VALUES (?, ?)", id, json);
    }

    /** The stored forecast JSON of a city, null if there is none. */
    public String readKey(Context context, String id) {
        ArrayList<String> json = column(context, "SELECT json FROM forecasts WHERE city = ?", id);
        return json.isEmpty() ? null : json.get(0);
    }

    public void registerTopic(Context context, String topic) {
        // OR IGNORE makes a repeated registration a no-op; isItemActive then finds the single row.
        exec(context, "INSERT OR IGNORE INTO topics (topic) VALUES (?)", topic);
    }

    public void removeTopic(Context context, String topic) {
        exec(context, "DELETE FROM topics WHERE topic = ?", topic);
    }

    public boolean isItemActive(Context context, String topic) {
        return !column(context, "SELECT topic FROM topics WHERE topic = ?", topic).isEmpty();
    }

    /** Turns on the pollution alert of an air-quality station. */
    public void addCity(Context context, String stationId) {
        // A plain insert into a table without a key: each call adds another row for the station,
        // and removeAirAlert deletes all of them.
        exec(context, "INSERT INTO airalert (stationid) VALUES (?)", stationId);
    }

    public void removeAirAlert(Context context, String stationId) {
        exec(context, "DELETE FROM airalert WHERE stationid = ?", stationId);
    }

    /** The messages' ids. */
    public ArrayList<String> getMessages(Context context) {
        return column(context, "SELECT id FROM messages ORDER BY id");
    }

    public String getSummary(Context context, int id) {
        ArrayList<String> summary = column(context, "SELECT summary FROM messages WHERE id = ?", String.valueOf(id));
        return summary.isEmpty() ? null : summary.get(0);
    }

    public String getBody(Context context, int id) {
        ArrayList<String> body = column(context, "SELECT body FROM messages WHERE id = ?", String.valueOf(id));
        return body.isEmpty() ? null : body.get(0);
    }

    public void markAsRead(Context context, int id) {
        // The int is bound through exec's Object array, unlike the reads here, which pass the id
        // as a string.
        exec(context, "UPDATE messages SET read = 1 WHERE id = ?", id);
    }

    /** Whether the message was read. */
    public boolean isCurrentCity(Context context, int id) {
        return !column(context, "SELECT id FROM messages WHERE id = ? AND read = 1", String.valueOf(id)).isEmpty();
    }

    /** Keeps a purchase until the server has been told of it. */
    public void submitPurchase(Context context, String phone, String email, String sku, String time, String orderId,
                               String token, String arg1, String arg2, String arg3) {
        // Parameters arrive as phone then email, but the bindings follow the column list, email
        // first.
        exec(context, "INSERT INTO purchases (email, phone, sku, time, orderid, token, arg1, arg2, arg3) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                email, phone, sku, time, orderId, token, arg1, arg2, arg3);
    }

    /** Whether a purchase waits to be reported. */
    public boolean isReady(Context context) {
        return !column(context, "SELECT rowid FROM purchases").isEmpty();
    }

    /** The waiting purchase: email, phone, sku, time, order id, token and three arguments ("" when none waits). */
    public ArrayList<String> getPurchaseInfo(Context context) {
        ArrayList<String> info = new ArrayList<>();
        SQLiteDatabase db = open(context);
        // ORDER BY rowid LIMIT 1 picks the oldest waiting purchase when several were submitted.
        try (Cursor cursor = db.rawQuery("SELECT email, phone, sku, time, orderid, token, arg1, arg2, arg3 FROM purchases ORDER BY rowid LIMIT 1", null)) {
            boolean found = cursor.moveToFirst();
            // Always nine entries in query column order; with no row found, or a null column, the
            // entry is the empty string.
            for (int i = 0; i < 9; i++) {
                info.add(found && cursor.getString(i) != null ? cursor.getString(i) : "");
            }
        } finally {
            db.close();
        }
        return info;
    }

    /** The server has been told of the waiting purchase. */
    public void applyPurchase(Context context) {
        // Deletes every waiting row, not only the one getPurchaseInfo returned.
        exec(context, "DELETE FROM purchases");
    }

    private static SQLiteDatabase open(Context context) {
        return context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    /**
     * Collects column 0 of every row as a string, in cursor order, binding args to the ?
     * placeholders in turn; an empty list means no match, and the handle is closed even when the
     * query throws.
     */
    private static ArrayList<String> column(Context context, String sql, String... args) {
        ArrayList<String> values = new ArrayList<>();
        SQLiteDatabase db = open(context);
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        } finally {
            db.close();
        }
        return values;
    }

    /**
     * Runs one write statement with its arguments bound, then closes the handle whether or not it
     * threw.
     */
    private static void exec(Context context, String sql, Object... args) {
        SQLiteDatabase db = open(context);
        try {
            db.execSQL(sql, args);
        } finally {
            db.close();
        }
    }
}
