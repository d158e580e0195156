/*
 * Request callback for the market screen's banner. onAdReady does nothing, and any error, whatever
 * its message, calls showAlternateAd on the MarketActivity.
 */
package app.weather.ui;

import com.app.weatherclock.MarketActivity;

import ad.controller.RequestCallback;

/**
 * The market's Tapsell-Plus banner request: a failure falls back to the alternate ad.
 */
public class PlusBannerCallback implements RequestCallback {
    public final MarketActivity activity;

    public PlusBannerCallback(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady() {
    }

    @Override
    public void error(String message) {
        activity.showAlternateAd();
    }
}
