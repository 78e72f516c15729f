package c9;

import okhttp3.Request;

/**
 * OkHttp's Request under its shortened name, over the real (final) Request: b the method, d_3 the
 * body (null when none), a(name) a header.
 */
public final class y_2 {

    public final Request request;

    public final String b;

    public final b0_2 d_3;

    public y_2(Request request) {
        this.request = request;
        this.b = request.method();
        this.d_3 = request.body() == null ? null : new b0_2(request.body());
    }

    /** header(name) */
    public String a(String name) {
        return request.header(name);
    }
}
