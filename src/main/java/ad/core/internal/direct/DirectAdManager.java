/*
 * Process-wide entry point for direct ad events. It gets a communication service from
 * TapsellInjector once at construction and forwards listener registration to it straight away,
 * while each notify method and zone listener removal wraps its arguments in a small Runnable
 * posted to a main-thread Handler. Every one of those Runnables, and every registration method,
 * checks the service for null, so a missing service turns all calls into no-ops.
 */
package ad.core.internal.direct;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ad.core.DirectCommunicationService;
import ad.core.internal.log.ErrorLogger;
import ad.core.internal.log.Logger;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellInjector;
import ir.tapsell.sdk.TapsellRewardListener;

import java.util.concurrent.Semaphore;

public final class DirectAdManager {
    /**
     * Single-permit semaphore guarding first creation, so two threads racing in getInstance build
     * one manager.
     */
    public final static Semaphore initLock = new Semaphore(1);
    public static DirectAdManager instance;
    public final DirectCommunicationService communicationService;
    public final Handler mainHandler;

    public DirectAdManager() {
        communicationService = new TapsellInjector().getDirectCommunicationService();
        // Notifications run on the main looper, so listeners get callbacks on the UI thread
        // whatever thread called.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Checks once without the lock for the fast path and again after acquiring it, so only the
     * first caller constructs. If acquiring fails, the error is reported and creation still
     * proceeds.
     */
    public static DirectAdManager getInstance() {
        if (instance == null) {
            try {
                initLock.acquire();
            } catch (Throwable e) {
                ErrorLogger.report(e);
            }
            if (instance == null) {
                instance = new DirectAdManager();
            }
            initLock.release();
        }
        return instance;
    }

    public void setRewardListener(TapsellRewardListener rewardListener) {
        if (communicationService != null) {
            communicationService.setDirectAdRewardCallback(rewardListener);
        }
    }

    /**
     * Registration goes straight to the service on the caller's thread, unlike the notify methods.
     */
    public void subscribeRequestCallbacks(String id, TapsellAdRequestListener requestListener){
        if (communicationService != null) {
            communicationService.subscribeDirectAdRequestCallbacks(id,requestListener);
        }
    }

    public void subscribeShowCallbacks(String id, TapsellAdShowListener showListener) {
        if (communicationService != null) {
            communicationService.subscribeDirectAdShowCallbacks(id,showListener);
        }
    }

    public void removeZoneListener(String id) {
        mainHandler.post(new ZoneListenerRemover(this, id));
    }

    public void notifyAdAvailable(String zoneId, TapsellAd ad) {
        mainHandler.post(new DirectAdAvailableNotifier(this,ad,zoneId));
    }

    public void notifyError(String zoneId, String message) {
        mainHandler.post(new DirectErrorNotifier(this,zoneId,message));
    }

    public void notifyNoAdAvailable(String zoneId) {
        mainHandler.post(new DirectNoAdNotifier(this,zoneId));
    }

    /**
     * The Context parameter is not used; only the ad and the reward flag reach the notifier.
     */
    public void notifyAdShowFinished(Context activity, TapsellAd ad2, boolean rewarded) {
        Logger.debug("notifyOnAdShowFinished");
        mainHandler.post(new DirectAdShowFinishedNotifier(this,ad2,rewarded));
    }

    public void notifyAdClosed(Context activity, TapsellAd ad) {
        mainHandler.post(new DirectAdClosedNotifier(this,ad));
    }

    public void notifyAdOpened(TapsellAd ad) {
        mainHandler.post(new DirectAdOpenedNotifier(this,ad));
    }

    /**
     * zoneId is not passed on; the notifier reads the zone from the ad itself.
     */
    public void notifyAdExpiring(String zoneId, TapsellAd ad) {
        mainHandler.post(new DirectAdExpiringNotifier(this,ad));
    }
}
