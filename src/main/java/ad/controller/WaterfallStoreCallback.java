/*
 * Handles one waterfall fetch for a fixed placement key. A successful body is saved through
 * WaterfallStore.saveWaterfall, while an HTTP error or a failed request is only logged via
 * logLoadFailure, leaving the cached waterfall unchanged.
 */
package ad.controller;

import app.waterfall.callback.ApiCallback;

import ad.model.AdNetworkInfo;
import ad.model.WaterfallResponse;

import retrofit2.Call;

public class WaterfallStoreCallback extends ApiCallback<WaterfallResponse, AdNetworkInfo> {

    public final WaterfallStore store;
    /**
     * Placement id the fetch was made for; results are stored under it.
     */
    public final String key;

    public WaterfallStoreCallback(WaterfallStore store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public void onHttpError(Call<WaterfallResponse> call, AdNetworkInfo response) {
        // The error body's name is logged.
        storeErrorMessage(call, response);
    }

    @Override
    public void onSuccess(Call<WaterfallResponse> call, WaterfallResponse response) {
        storeWaterfall(call, response);
    }

    public void storeWaterfall(Call<WaterfallResponse> call, WaterfallResponse response) {
        store.saveWaterfall(key, response);
    }

    @Override
    public void onRequestFailure(Call<WaterfallResponse> call, Throwable throwable) {
        // getMessage can return null, in which case the logged text ends with null.
        store.logLoadFailure(throwable.getMessage());

    }

    public void storeErrorMessage(Call<WaterfallResponse> call, AdNetworkInfo response) {
        store.logLoadFailure(response.getName());
    }
}
