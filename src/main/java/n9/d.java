package n9;

import retrofit2.Callback;

/**
 * Retrofit's Callback under its shortened name: a = onResponse, b = onFailure. The real callback
 * methods hand over to a / b with the call and its response under their shortened names.
 */
public interface d<T> extends Callback<T> {

    void a(b_2<T> call, t_2<T> response);

    void b(b_2<T> call, Throwable t);

    @Override
    default void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
        a((b_2<T>) call, new t_2<>(response));
    }

    @Override
    default void onFailure(retrofit2.Call<T> call, Throwable t) {
        b((b_2<T>) call, t);
    }
}
