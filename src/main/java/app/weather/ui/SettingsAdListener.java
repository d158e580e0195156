/*
 * Adad AdListener owned by a SettingsBannerTask. Only onAdFailedToLoad acts, hiding the task's
 * activity adContainer with GONE so it takes no space; the other callbacks are empty.
 */
package app.weather.ui;

import android.view.View;

import org.json.JSONObject;

import ir.talriza.client.AdListener;

/**
 * Listener of the settings screen's Adad banner: a failed load hides its container, since this
 * screen has no alternate ad.
 */
public class SettingsAdListener implements AdListener {
    public final SettingsBannerTask host;

    public SettingsAdListener(SettingsBannerTask host) {
        this.host = host;
    }

    @Override
    public void onAdFailedToLoad() {
        host.activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onMessageReceive(JSONObject json) {
    }

    @Override
    public void onRemoveAdsRequested() {
    }
}
