/*
 * Adapts the SDK-facing AdEventListener to ChartboostAdapter. Each event's id is the Chartboost
 * location, which is passed unchanged to the matching dispatch helper; that helper looks up the
 * show listener registered under the id.
 */
package app.waterfall.network.chartboost;

import app.tapsell.ads.AdEventListener;

public class ChartboostListener implements AdEventListener {

    public final ChartboostAdapter adapter;

    public ChartboostListener(ChartboostAdapter adapter) {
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
        ChartboostAdapter.dispatchError(adapter, id, error);
    }

}
