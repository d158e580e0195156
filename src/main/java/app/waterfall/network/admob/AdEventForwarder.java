/*
 * Adapter handed to the interstitial and rewarded controllers. It relays each display event to the
 * static notify methods of its AdMobManager, which find the listener registered for the current
 * placement. The key is passed along, but the lookup does not use it.
 */
package app.waterfall.network.admob;

import app.tapsell.ads.AdEventListener;

/**
 * forwards show ad callback to {@link AdMobManager}
 */
public class AdEventForwarder implements AdEventListener {

    public final AdMobManager manager;

    public AdEventForwarder(AdMobManager adMobManager) {
        this.manager = adMobManager;
    }

    @Override
    public void onAdOpened(String key) {
        AdMobManager.notifyOpened(manager, key);
    }

    @Override
    public void onAdFailed(String key, String error) {
        AdMobManager.notifyError(manager, key, error);
    }

    @Override
    public void onAdRewarded(String key) {
        AdMobManager.notifyRewarded(manager, key);
    }

    @Override
    public void onAdClosed(String key) {
        AdMobManager.notifyClosed(manager, key);
    }
}
