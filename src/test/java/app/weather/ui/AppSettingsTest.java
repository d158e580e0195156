/*
 * Checks what AppSettings derives from the preferences file it shares with the rest of the app. A
 * stored "server" base becomes the prefix of named URLs, and flags and the city id fall back to
 * zero when nothing is stored.
 */
package app.weather.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void serverUrlsFollowTheStoredServerAndAdFlagsStartOff() {
        Context context = RuntimeEnvironment.getApplication();
        // The value is committed synchronously, so the AppSettings created next reads it.
        context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).edit().putString("server", "http://127.0.0.1:9999").commit();
        AppSettings settings = new AppSettings();

        // The URL is the stored server followed by "/weather?", so changing "server" moves every
        // derived URL.
        assertEquals("http://127.0.0.1:9999/weather?", settings.getString(context, "weather_data_url"));
        assertEquals(0, settings.getInt(context, "v2_tapsell_activation"));
        // With no city stored, the id is the string "0", not null.
        assertEquals("0", settings.getCityId(context));
    }
}
