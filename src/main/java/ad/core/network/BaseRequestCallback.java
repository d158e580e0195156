/*
 * A subclass gets one of three untyped outcomes per call; success and error payloads arrive as
 * Object and must be cast by the subclass.
 */
package ad.core.network;

import retrofit2.Call;

/**
 * The base of the ad server request callbacks: a decoded answer, an error body, or a failure.
 */
public abstract class BaseRequestCallback {
    public abstract void onSuccessResponse(Call call, Object response);

    public abstract void onErrorResponse(Call call, Object error);

    public abstract void onFailure(Call call, Throwable error);
}
