// Stand-in for the outside crash-reporting kit that HelloActivity starts: it only logs.
package crashkit;

import android.content.Context;
import android.util.Log;

public class CrashKit {
    public static void start(Context context) {
        Log.d("CrashKit", "crash reporting started (stand-in, log only)");
    }
}
