// Stand-in for Google AdMob (com.google.android.gms.ads): an ad request, which carries nothing here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    /** The failure code of "no ad". */
    static final int ERROR_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Results go to the main looper, never inside the call that asks for them. */
    static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    /** A unit id that is not empty gets a placeholder ad; an empty one gets "no ad". */
    static boolean fills(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }
}
