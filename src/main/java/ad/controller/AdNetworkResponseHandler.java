/*
 * Callback for the ad network fetch that passes each successful UserConfig reply to the
 * AdNetworkInitializer it was built for, via pushConfig.
 */
package ad.controller;

import ad.model.AdNetworkInfo;
import ad.model.UserConfig;
import app.waterfall.callback.ApiCallback;
import retrofit2.Call;

public class AdNetworkResponseHandler extends ApiCallback<UserConfig, AdNetworkInfo> {

    /**
     * Set once in the constructor, so every reply through this handler reaches the same
     * initializer.
     */
    public final AdNetworkInitializer initializer;

    public AdNetworkResponseHandler(AdNetworkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onSuccess(Call<UserConfig> call, UserConfig response) {
        AdNetworkInitializer.pushConfig(initializer, response);
    }

    @Override
    public void onHttpError(Call<UserConfig> call, AdNetworkInfo errorBody) {
    }

    @Override
    public void onRequestFailure(Call<UserConfig> call, Throwable t) {
    }
}
