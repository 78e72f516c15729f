package http;

/** The readable name of c9.v_2 (OkHttpClient), with its Builder's timeouts under their own names. */
public class HttpClient extends c9.v_2 {

    public HttpClient(Builder builder) {
        super(builder.readTimeout, builder.writeTimeout);
    }

    /** OkHttpClient.Builder: the read and write timeouts in milliseconds. */
    public static class Builder {
        public int readTimeout = 10_000;
        public int writeTimeout = 10_000;
    }
}
