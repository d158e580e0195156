// Stand-in for the Tapsell ad SDK internals (app.sdk.core): the bandwidth sample source. A plain stand-in: it has no sample (null).
package app.sdk.core.session;

import android.content.Context;
import android.util.Pair;

public class SampleProvider {
    public static Pair<Integer, Long> getSample(Context context) {
        return null;
    }
}
