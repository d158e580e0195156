// Stand-in for the Dgad ad SDK (ir.dgad).
package ir.dgad;

import android.app.Activity;
import android.util.Log;

/** The app names no zone in its Dgad calls and passes no listener: there is no ad to show. */
public class Dgad {
    public static void showFullAd(Activity activity) {
        Log.d("Dgad", "showFullAd: no ad");
    }

    public static void showRandomPopup(Activity activity) {
        Log.d("Dgad", "showRandomPopup: no ad");
    }
}
