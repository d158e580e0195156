// Stand-in for the Clickyab ad SDK (com.clickyab): a full-screen ad, which takes no listener.
package com.clickyab;

import android.app.Activity;
import android.util.Log;

public class ClickYabFullAd {
    private final String adId;

    public ClickYabFullAd(Activity activity, String adId) {
        this.adId = adId;
    }

    /** With no listener there is nothing to report: a named ad opens and closes, an empty id has none. */
    public void show() {
        Log.d("ClickYab", adId == null || adId.isEmpty() ? "show: no ad" : "show: placeholder ad opened and closed");
    }
}
