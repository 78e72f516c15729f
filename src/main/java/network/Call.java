package network;

/** The readable name of Retrofit's Call (n9.b_2 is one): the call a callback is handed. */
public interface Call<T> extends retrofit2.Call<T> {
}
