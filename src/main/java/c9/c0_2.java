package c9;

import okhttp3.Handshake;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp's Response under its shortened name, over the real (final) Response: p the code, n the
 * request, t the body (null when none), p(name) a header. a_2 is its Builder.
 */
public final class c0_2 {

    public final Response response;

    public final int p;

    public final y_2 n;

    public final e0_2 t;

    public c0_2(Response response) {
        this.response = response;
        this.p = response.code();
        this.n = new y_2(response.request());
        this.t = response.body() == null ? null : new e0_2(response.body());
    }

    /** header(name) */
    public String p(String name) {
        return response.header(name);
    }

    /**
     * Response.Builder, over the real builder: a the request, e the handshake, k / l the times the
     * request was sent and the response received, g the body; a() builds.
     */
    public static final class a_2 {

        public final Response.Builder builder;

        public y_2 a;

        public Handshake e;

        public long k;

        public long l;

        public ResponseBody g;

        /** A builder as the codec left it (status line and headers only). */
        public a_2(Response.Builder builder) {
            this.builder = builder;
        }

        /** response.newBuilder() */
        public a_2(c0_2 response) {
            this.builder = response.response.newBuilder();
            this.a = response.n;
            this.e = response.response.handshake();
            this.k = response.response.sentRequestAtMillis();
            this.l = response.response.receivedResponseAtMillis();
            this.g = response.response.body();
        }

        /** build() */
        public c0_2 a() {
            return new c0_2(builder.request(a == null ? null : a.request)
                    .handshake(e)
                    .sentRequestAtMillis(k)
                    .receivedResponseAtMillis(l)
                    .body(g)
                    .build());
        }
    }
}
