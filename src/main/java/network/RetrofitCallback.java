package network;

/**
 * The readable name of Retrofit's Callback. Implementations take either (Call, Response) or
 * (ServiceCall, ServiceResponse); the call hands over to the second, which by default hands over
 * to the first.
 */
public interface RetrofitCallback<T> extends retrofit2.Callback<T> {

    default void onResponse(Call<T> call, Response<T> response) {
    }

    default void onResponse(ServiceCall<T> call, ServiceResponse<T> response) {
        onResponse((Call<T>) call, (Response<T>) response);
    }

    default void onFailure(Call<T> call, Throwable t) {
    }

    default void onFailure(ServiceCall<T> call, Throwable t) {
        onFailure((Call<T>) call, t);
    }

    @Override
    default void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
        onResponse((ServiceCall<T>) call, (ServiceResponse<T>) new n9.t_2<>(response));
    }

    @Override
    default void onFailure(retrofit2.Call<T> call, Throwable t) {
        onFailure((ServiceCall<T>) call, t);
    }
}
