/*
 * Network helpers used by DataProvider: a reflective check of whether mobile data is on, the
 * current session seed, and the conversion of a stored sample into a percentage.
 */
package app.sdk.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Pair;

import app.sdk.core.session.SampleProvider;
import app.sdk.core.session.SessionStore;

import java.lang.reflect.Method;

public class NetworkUtils {
    // Reads the hidden getMobileDataEnabled method by reflection; null when it cannot be called.
    public static Boolean isMobileDataEnabled(Context context) {
        Boolean mobileDataEnabled = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Looks up the runtime class of the system service by name, so the declared method is
            // searched on that concrete class.
            Class<?> connectivityManagerClass = Class.forName(connectivityManager.getClass().getName());
            Method method = connectivityManagerClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            mobileDataEnabled = (Boolean) method.invoke(connectivityManager);

        } catch (Exception e) {
            // Any failure, such as a missing method, denied access or a bad cast, leaves the
            // result null.
            e.printStackTrace();
        }
        return mobileDataEnabled;
    }

    public static long getSessionSeed() {
        return SessionStore.getInstance().getSessionSeed();
    }

    // Result is clamped to 10..100; 100 when no sample is available.
    public static long getSamplePercent(Context context, long seed) {
        Pair<Integer, Long> result = SampleProvider.getSample(context);

        // -1 survives only when the sample type is not 0, 1 or 2, and the clamp below then raises
        // it to 10.
        long percent = -1;
        if (result == null) {
            percent = 100;
        } else if (result.first == 0) {
            percent = 100;
        } else if (result.first == 1) {
            // Type 1 scales the sample against the seed, capped at the seed. With seed 200, a
            // sample of 50 gives 50*100/200 = 25, and a sample of 500 is capped to 200, giving
            // 100.
            long bandWidth = result.second > seed ? seed : result.second;
            percent = (bandWidth * 100) / seed;
        } else if (result.first == 2) {
            // Type 2 uses the sample directly as the percent, so a sample of 150 ends as 100 and a
            // sample of 4 ends as 10.
            percent = result.second;
        }

        if (percent < 10) {
            percent = 10;
        } else if (percent > 100) {
            percent = 100;
        }

        return percent;
    }
}
