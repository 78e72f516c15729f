package http;

/**
 * OkHttp's Protocol under its readable name: the same protocols, each naming itself (toString) by
 * its ALPN id, as the real okhttp3.Protocol does.
 */
public enum Protocol {
    HTTP_1_0,
    HTTP_1_1,
    SPDY_3,
    HTTP_2,
    H2_PRIOR_KNOWLEDGE,
    QUIC;

    /** The real protocol of the same name. */
    public okhttp3.Protocol real() {
        return okhttp3.Protocol.valueOf(name());
    }

    /** The protocol's id ("http/1.1", "h2", ...). */
    @Override
    public String toString() {
        return real().toString();
    }
}
