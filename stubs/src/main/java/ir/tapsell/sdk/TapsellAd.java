// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): a placeholder full-screen video ad.
package ir.tapsell.sdk;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.UUID;

import ad.core.model.SuitableAd;

public class TapsellAd {
    private final String id = UUID.randomUUID().toString();
    public String zoneId;
    public TapsellAdRequestOptions requestOptions;
    private SuitableAd ad;
    private long cacheTime;
    private String videoFilePath;

    public TapsellAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getId() {
        return id;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setRequestOptions(TapsellAdRequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    public SuitableAd getAd() {
        return ad;
    }

    public void setAd(SuitableAd ad) {
        this.ad = ad;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public boolean isVideoAd() {
        return ad != null && ad.getCreative() != null && ad.getCreative().getAdType() == 2;
    }

    public void closeDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showAd(Context context, TapsellShowOptions options, TapsellAdShowListener listener) {
        show(context, options, listener);
    }

    /** Reports opened, then the finished (rewarded) video to the reward listener, then closed. */
    public void show(Context context, TapsellShowOptions options, TapsellAdShowListener listener) {
        // No ad screen is opened, and all three callbacks are queued at once; the real SDK plays
        // the ad in its own activity.
        Tapsell.MAIN.post(() -> listener.onOpened(this));
        Tapsell.MAIN.post(() -> {
            if (Tapsell.rewardListener != null) {
                Tapsell.rewardListener.onAdShowFinished(this, true);
            }
        });
        Tapsell.MAIN.post(() -> listener.onClosed(this));
    }
}
