/*
 * Runnable that keeps the activity, view manager, zone id and ad ids it was built with. When run,
 * it binds only the first id through TapsellNativeBannerManager.bindAd.
 */
package app.weather.ui;

import com.app.weatherclock.MessagesActivity;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * Binds the message centre's Tapsell native ad into its template; it touches views, so it runs on
 * the UI thread.
 */
public class TapsellBannerBinder implements Runnable {
    public final MessagesActivity activity;
    public final TapsellNativeBannerViewManager nativeBannerViewManager;
    public final String tapsellZoneId;
    public final String[] adIds;

    public TapsellBannerBinder(MessagesActivity activity, TapsellNativeBannerViewManager manager, String zoneId, String[] adIds) {
        this.activity = activity;
        this.nativeBannerViewManager = manager;
        this.tapsellZoneId = zoneId;
        this.adIds = adIds;
    }

    @Override
    public void run() {
        // adIds must hold at least one id: an empty array throws ArrayIndexOutOfBoundsException,
        // and any ids after the first are ignored.
        TapsellNativeBannerManager.bindAd(activity, nativeBannerViewManager, tapsellZoneId, adIds[0]);
    }
}
