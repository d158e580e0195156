/*
 * Forwards zone-keyed ad events from the SDK wrappers into TapsellImp, which looks up the show
 * listener saved for that zone. Events for a zone with no saved listener are dropped there.
 */
package app.tapsell.adapter;

import app.tapsell.ads.AdEventListener;

public class TapsellEventAdapter implements AdEventListener {
    public final TapsellImp tapsell;

    public TapsellEventAdapter(TapsellImp tapsell) {
        this.tapsell = tapsell;
    }

    @Override
    public void onAdOpened(String zoneId) {
        tapsell.notifyOpened(zoneId);
    }

    @Override
    public void onAdRewarded(String zoneId) {
        tapsell.notifyRewarded(zoneId);
    }

    @Override
    public void onAdClosed(String zoneId) {
        tapsell.notifyClosed(zoneId);
    }

    @Override
    public void onAdFailed(String zoneId, String errorMessage) {
        tapsell.notifyError(zoneId, errorMessage);
    }
}
