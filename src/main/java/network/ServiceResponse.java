package network;

/** Another readable name of Retrofit's Response, taken by some RetrofitCallback implementations. */
public class ServiceResponse<T> extends Response<T> {

    protected ServiceResponse(T body) {
        super(body);
    }
}
