/*
 * Base Retrofit callback that splits each result three ways. A successful body goes to onSuccess.
 * An HTTP error of 400 or more has its JSON error body parsed by Gson into E for onHttpError.
 * Transport failures, and any exception thrown while handling a response, go to onRequestFailure.
 */
package app.waterfall.callback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<R, E> implements Callback<R> {

    public Type responseType;

    public ApiCallback() {
        // Reads E from the subclass's declared superclass, so a subclass must name both type
        // arguments directly or this cast fails.
        ParameterizedType superClass = (ParameterizedType) getClass().getGenericSuperclass();
        responseType = superClass.getActualTypeArguments()[1];
    }

    @Override
    public final void onFailure(Call<R> call, Throwable t) {
        onRequestFailure(call, t);
    }

    public abstract void onSuccess(Call<R> call, R response);

    public abstract void onHttpError(Call<R> call, E body);

    public abstract void onRequestFailure(Call<R> call, Throwable t);

    @Override
    public void onResponse(Call<R> call, Response<R> response) {
        try {
            if (response.isSuccessful()) {
                onSuccess(call, response.body());
            } else {
                // Other unsuccessful codes, such as 304, reach no callback.
                if (response.code() >= 400) {
                    Gson gson = new Gson();
                    E body = gson.fromJson(response.errorBody().string(), responseType);
                    onHttpError(call, body);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // This also catches exceptions thrown by onSuccess or onHttpError themselves, so such
            // an exception reaches onRequestFailure.
            onRequestFailure(call, e);
        }
    }
}
