/*
 * Adapts the SDK-facing AdEventListener to UnityAdapter. Each event's id is the Unity placement
 * id, passed unchanged to the dispatch helper that looks up the show listener registered under it.
 */
package app.waterfall.network.unity;

import app.tapsell.ads.AdEventListener;

public class UnityListener implements AdEventListener {

    public final UnityAdapter adapter;

    public UnityListener(UnityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdOpened(String id) {
        adapter.dispatchDisplayed(adapter, id);
    }

    @Override
    public void onAdRewarded(String id) {
        adapter.dispatchCompleted(adapter, id);
    }

    @Override
    public void onAdClosed(String id) {
        adapter.dispatchDismissed(adapter, id);
    }

    @Override
    public void onAdFailed(String id, String error) {
        UnityAdapter.dispatchError(adapter, id, error);
    }

}
