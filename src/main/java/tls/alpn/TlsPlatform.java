package tls.alpn;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;

import http.Protocol;
import okhttp3.internal.platform.Platform;

/**
 * OkHttp's Android platform (a real okhttp3 Platform): OkHttp's configureTlsExtensions hands the
 * socket and its protocols (as http.Protocol) to configureTls. The constructor takes the reflective
 * TLS methods of older Android versions; a platform that uses the public API passes none.
 */
public abstract class TlsPlatform extends Platform {

    protected TlsPlatform(Class<?> sslParametersClass, Method setUseSessionTickets, Method setHostname,
                          Method getAlpnSelectedProtocol, Method setAlpnProtocols) {
    }

    /** Sets up TLS on the socket for the host, offering the protocols over ALPN. */
    public abstract void configureTls(SSLSocket sslSocket, String hostname, List<Protocol> protocols)
            throws IOException;

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<okhttp3.Protocol> protocols)
            throws IOException {
        List<Protocol> named = new ArrayList<>(protocols.size());
        for (okhttp3.Protocol protocol : protocols) {
            named.add(Protocol.valueOf(protocol.name()));
        }
        configureTls(sslSocket, hostname, named);
    }
}
