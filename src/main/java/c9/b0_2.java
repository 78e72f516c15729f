package c9;

import java.io.IOException;

import okhttp3.RequestBody;

/** OkHttp's RequestBody under its shortened name, over the real body: a contentLength, c writeTo. */
public final class b0_2 {

    public final RequestBody body;

    public b0_2(RequestBody body) {
        this.body = body;
    }

    public long a() throws IOException {
        return body.contentLength();
    }

    public void c(m9.s_2 sink) throws IOException {
        body.writeTo(sink.sink);
    }
}
