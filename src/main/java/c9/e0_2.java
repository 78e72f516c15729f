package c9;

import okhttp3.ResponseBody;

/** OkHttp's ResponseBody under its shortened name, over the real body: p is contentLength. */
public final class e0_2 {

    public final ResponseBody body;

    public e0_2(ResponseBody body) {
        this.body = body;
    }

    public long p() {
        return body.contentLength();
    }
}
