/*
 * Ignores a successful banner request. On any error it calls LinkActivity.showAlternateAd()
 * without reading the message.
 */
package app.weather.ui;

import com.app.weatherclock.LinkActivity;

import ad.controller.RequestCallback;

/**
 * The link screen's Tapsell+ banner callback: a failed request falls back to the ad chosen by
 * alternatead11.
 */
public class LinkAdListener implements RequestCallback {
    public final LinkActivity activity;

    public LinkAdListener(LinkActivity activity) {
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
