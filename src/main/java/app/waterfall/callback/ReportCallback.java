/*
 * Callback for report calls. Success and HTTP error bodies go to empty hooks, and request failures
 * are dropped, so outcomes never reach the caller.
 */
package app.waterfall.callback;

import ad.model.AdNetworkInfo;

import retrofit2.Call;

public final class ReportCallback extends ApiCallback<Void, AdNetworkInfo> {

    public void onErrorBody(Call<Void> call, AdNetworkInfo body) {
    }

    public void onEmptySuccess(Call<Void> call, Void body) {
    }

    @Override
    public void onSuccess(Call<Void> call, Void response) {
        onEmptySuccess(call, response);
    }

    @Override
    public void onRequestFailure(Call<Void> call, Throwable t) {
    }

    @Override
    public void onHttpError(Call<Void> call, AdNetworkInfo body) {
        onErrorBody(call, body);
    }

}
