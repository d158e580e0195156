package ad.controller;

import ad.controller.ErrorSource;
import ad.model.UserConfig;
import app.waterfall.callback.ApiCallback;
import k.b_2;

public class AdNetworkResponseHandler extends ApiCallback<UserConfig, ErrorSource> {

    public final AdNetworkInitializer initializer;

    public AdNetworkResponseHandler(AdNetworkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onHttpSuccess(b_2<UserConfig> call, UserConfig response) {
        // Only a successful response reaches the initializer; HTTP errors and failures below are
        // ignored, so any cached config stays in use.
        AdNetworkInitializer.pushConfig(initializer, response);
    }

    @Override
    public void onHttpError(b_2<UserConfig> call, ErrorSource errorSource) {
    }

    @Override
    public void onFailure(b_2<UserConfig> call, Throwable t) {
    }
}
