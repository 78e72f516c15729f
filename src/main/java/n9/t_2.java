package n9;

/**
 * Retrofit's Response under its shortened name: b is the body (null when the server answered an
 * error). It is also the app's network.Response / network.ServiceResponse, whose body is the same.
 */
public final class t_2<T> extends network.ServiceResponse<T> {

    /** The body. */
    public final T b;

    /** The real response. */
    public final retrofit2.Response<T> response;

    public t_2(retrofit2.Response<T> response) {
        super(response.body());
        this.b = response.body();
        this.response = response;
    }
}
