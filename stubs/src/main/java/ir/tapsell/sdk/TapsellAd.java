// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): a placeholder full-screen video ad.
package ir.tapsell.sdk;

import android.content.Context;

public class TapsellAd {
    private final String zoneId;

    TapsellAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }

    /** Reports opened, then the finished (rewarded) video to the reward listener, then closed. */
    public void show(Context context, TapsellShowOptions options, TapsellAdShowListener listener) {
        Tapsell.MAIN.post(() -> listener.onOpened(this));
        Tapsell.MAIN.post(() -> {
            if (Tapsell.rewardListener != null) {
                Tapsell.rewardListener.onAdShowFinished(this, true);
            }
        });
        Tapsell.MAIN.post(() -> listener.onClosed(this));
    }
}
