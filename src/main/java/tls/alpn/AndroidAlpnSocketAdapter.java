/*
 * Offers ALPN protocols on a TLS socket through the platform SSLParameters API and reads back the
 * protocol the peer agreed on. configureTls sets the offered list on the socket, so it has to run
 * before the handshake. getSelectedProtocol returns null both when the platform reports no
 * protocol and when it reports an empty one.
 */
package tls.alpn;

import android.annotation.SuppressLint;
import android.net.ssl.SSLSockets;

import http.Protocol;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

import compat.SocketSupport;

/**
 * Negotiates ALPN through the platform SSLParameters API.
 */
@SuppressLint("NewApi")
public final class AndroidAlpnSocketAdapter extends TlsPlatform {

    @Override
    @SuppressLint("NewApi")
    @IgnoreJRERequirement
    public final void configureTls(
            SSLSocket sslSocket,
            String hostname,
            List<Protocol> protocols
    ) throws IOException {
        try {

            // Only sockets the platform recognises get the extra SocketSupport setup; all sockets
            // still get their ALPN list set below.
            if (SSLSockets.isSupportedSocket(sslSocket))
                SocketSupport.configure(sslSocket);

            SSLParameters sslParameters = sslSocket.getSSLParameters();
            // Protocols become their wire names in list order, which is the preference order
            // offered to the server.
            String[] protocolList = (String[]) ProtocolNames.toNames(protocols).toArray(new String[0]);
            sslParameters.setApplicationProtocols(protocolList);
            sslSocket.setSSLParameters(sslParameters);

        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the platform is rethrown as IOException, so callers
            // handle one failure type.
            throw new IOException("Android internal error", e);
        }
    }

    public AndroidAlpnSocketAdapter() {
        super(null, null, null, null, null);
    }

    @Override
    @IgnoreJRERequirement
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        String applicationProtocol = sslSocket.getApplicationProtocol();

        // SSLSocket reports null before a handshake and an empty string when none was negotiated;
        // both cases become null here.
        if (applicationProtocol != null && !applicationProtocol.isEmpty()) {
            return applicationProtocol;
        } else return null;
    }
}
