/*
 * Handles ad events for the market screen, where only the no-ads event does anything: it hands
 * control back to the held MarketActivity so the activity can show its alternate ad. Load-finished
 * and close are left empty.
 */
package app.weather.ui;

import com.app.weatherclock.MarketActivity;
import com.clickyab.ClickYabAdListener;

public class MarketClickYabListener implements ClickYabAdListener{
    public final MarketActivity activity;

    public MarketClickYabListener(MarketActivity activity){
        this.activity = activity;
    }

    /**
     * Nothing happens after a successful load; the ad stays wherever the SDK placed it.
     */
    @Override
    public void onLoadFinished() {

    }

    /**
     * When ClickYab has no ad to serve, the activity falls back to its alternate ad. The error
     * code and message are ignored.
     */
    @Override
    public void onNoAds(int pError, String error) {
        activity.showAlternateAd();
    }

    @Override
    public void onClose() {

    }
}
