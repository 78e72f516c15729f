package net.jalvovia.intercept;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * OkHttp's RealResponseBody (a response body read from the connection) as CallServerInterceptor
 * builds it: the real RealResponseBody over the buffered source.
 */
public final class RealResponseBody extends ResponseBody {

    private final okhttp3.internal.http.RealResponseBody body;

    public RealResponseBody(String contentType, long contentLength, m9.t_2 source) {
        this.body = new okhttp3.internal.http.RealResponseBody(contentType, contentLength, source.source);
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }
}
