package n9;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Retrofit's Call under its shortened name (s = enqueue): one request of a service that n9.u made.
 * It runs the real Retrofit call and converts the reply body to T. It is also the app's
 * network.Call / network.ServiceCall, so every callback kind the app writes (n9.d,
 * network.RetrofitCallback, retrofit2.Callback) takes it.
 */
public final class b_2<T> implements network.ServiceCall<T> {

    private final retrofit2.Call<ResponseBody> call;
    private final Converter<ResponseBody, T> converter;

    b_2(retrofit2.Call<ResponseBody> call, Converter<ResponseBody, T> converter) {
        this.call = call;
        this.converter = converter;
    }

    /**
     * enqueue(callback). The callback may take a supertype of T (the OTP callbacks take
     * ApiResponse where the service answers its subtype ApiEnvelope).
     */
    @SuppressWarnings("unchecked")
    public void s(d<? super T> callback) {
        enqueue((Callback<T>) (Callback<?>) callback);
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> raw, Response<ResponseBody> response) {
                Response<T> converted;
                try {
                    converted = convert(response);
                } catch (Throwable t) {
                    callback.onFailure(b_2.this, t);
                    return;
                }
                callback.onResponse(b_2.this, converted);
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> raw, Throwable t) {
                callback.onFailure(b_2.this, t);
            }
        });
    }

    @Override
    public Response<T> execute() throws IOException {
        return convert(call.execute());
    }

    private Response<T> convert(Response<ResponseBody> response) throws IOException {
        if (!response.isSuccessful()) {
            return Response.error(response.errorBody(), response.raw());
        }
        ResponseBody body = response.body();
        if (response.code() == 204 || response.code() == 205) {
            body.close();
            return Response.success(null, response.raw());
        }
        return Response.success(converter.convert(body), response.raw());
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public b_2<T> clone() {
        return new b_2<>(call.clone(), converter);
    }

    @Override
    public Request request() {
        return call.request();
    }

    @Override
    public Timeout timeout() {
        return call.timeout();
    }
}
