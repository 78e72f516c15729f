package c9;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient under its shortened name. The real client's constructor from a Builder is not
 * public, so this holds the real client that the builder's settings make.
 */
public class v_2 {

    /** The real client. */
    public final OkHttpClient client;

    public v_2(b_2 builder) {
        this(builder.t, builder.s);
    }

    protected v_2(int readTimeoutMillis, int writeTimeoutMillis) {
        client = new OkHttpClient.Builder()
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    /** OkHttpClient.Builder under its shortened name: t the read and s the write timeout (ms). */
    public static class b_2 {
        public int t = 10_000;
        public int s = 10_000;
    }
}
