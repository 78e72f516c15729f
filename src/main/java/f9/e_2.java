package f9;

import okhttp3.Handshake;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.http2.Http2Connection;

/**
 * OkHttp's RealConnection under its shortened name, over the real connection: f its TLS handshake
 * (null for plain HTTP), h its HTTP/2 connection (null unless multiplexed), h() noNewExchanges.
 */
public final class e_2 {

    public final RealConnection connection;

    public final Handshake f;

    public final Http2Connection h;

    public e_2(RealConnection connection) {
        this.connection = connection;
        this.f = connection.handshake();
        this.h = (Http2Connection) Access.get(Access.CONNECTION_HTTP2, connection);
    }

    /** noNewExchanges: no further exchange is carried on this connection. */
    public void h() {
        connection.noNewExchanges();
    }
}
