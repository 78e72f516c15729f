package network;

/** Another readable name of Retrofit's Call, taken by some RetrofitCallback implementations. */
public interface ServiceCall<T> extends Call<T> {
}
