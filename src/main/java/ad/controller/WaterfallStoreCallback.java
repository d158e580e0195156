package ad.controller;

import app.waterfall.callback.ApiCallback;

import ad.model.AdNetworkInfo;
import ad.model.WaterfallResponse;

import k.b_2;

/**
 * Receives the waterfall fetch for one placement key. Success stores it in memory and preferences,
 * while failures are only logged.
 */
public class WaterfallStoreCallback extends ApiCallback {

    public final WaterfallStore store;
    public final String key;

    public WaterfallStoreCallback(WaterfallStore store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public void onFailure(b_2 call, Object response) {
        // The error body is cast to AdNetworkInfo, and its name is logged.
        storeErrorMessage(call, (AdNetworkInfo) response);
    }

    @Override
    public void onSuccess(b_2 call, Object response) {
        storeWaterfall(call, (WaterfallResponse) response);
    }

    public void storeWaterfall(b_2<WaterfallResponse> call, WaterfallResponse response) {
        store.saveWaterfall(key, response);
    }

    @Override
    public void onFailure(b_2 call, Throwable throwable) {
        store.logLoadFailure(throwable.getMessage());

    }

    public void storeErrorMessage(b_2<WaterfallResponse> call, AdNetworkInfo response) {
        store.logLoadFailure(response.getName());
    }
}
