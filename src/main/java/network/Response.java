package network;

/** The readable name of Retrofit's Response (n9.t_2 is one): body is the converted reply. */
public class Response<T> {

    public final T body;

    protected Response(T body) {
        this.body = body;
    }
}
