/*
 * R types the decoded answer and E the error body, and both arrive with a Call of ResponseBody;
 * onFailure takes a raw Call and the Throwable.
 */
package ads.network;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The base of the native ad request callbacks: a decoded answer, an error body, or a failure.
 */
public abstract class BaseRequestCallback<R, E> {
    public abstract void onSuccess(Call<ResponseBody> call, R response);

    public abstract void onError(Call<ResponseBody> call, E error);

    public abstract void onFailure(Call call, Throwable error);
}
