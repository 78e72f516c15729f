/*
 * Checks the ALPN adapter against a fake TLS socket. configureTlsExtensions should store the
 * offered protocols in the socket's SSLParameters, and getSelectedProtocol should read the
 * socket's application protocol back. The fake keeps only the parameters and the negotiated name,
 * so the test sees exactly what the adapter wrote and controls what it reads.
 */
package library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tls.alpn.AndroidAlpnSocketAdapter;

/**
 * The tree's ALPN adapter as an OkHttp Platform: it writes the call's protocols (HTTP/1.0 left
 * out) into the TLS socket's parameters and reads back the negotiated one.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryAlpnTest {

    /** A TLS socket that keeps the parameters it is given and reports a negotiated protocol. */
    static final class RecordingSocket extends SSLSocket {
        /**
         * Starts with default parameters, whose application protocol array stays empty until the
         * adapter sets one.
         */
        SSLParameters parameters = new SSLParameters();
        /**
         * The test sets this to stand for the outcome of the handshake.
         */
        String negotiated = "";

        @Override public SSLParameters getSSLParameters() { return parameters; }
        @Override public void setSSLParameters(SSLParameters parameters) { this.parameters = parameters; }
        @Override public String getApplicationProtocol() { return negotiated; }
        /**
         * Every remaining member returns an empty or fixed value or does nothing, because the
         * assertions look only at the parameters and the application protocol.
         */
        @Override public String[] getSupportedCipherSuites() { return new String[0]; }
        @Override public String[] getEnabledCipherSuites() { return new String[0]; }
        @Override public void setEnabledCipherSuites(String[] suites) { }
        @Override public String[] getSupportedProtocols() { return new String[0]; }
        @Override public String[] getEnabledProtocols() { return new String[0]; }
        @Override public void setEnabledProtocols(String[] protocols) { }
        @Override public SSLSession getSession() { return null; }
        @Override public void addHandshakeCompletedListener(HandshakeCompletedListener listener) { }
        @Override public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) { }
        @Override public void startHandshake() { }
        @Override public void setUseClientMode(boolean mode) { }
        @Override public boolean getUseClientMode() { return true; }
        @Override public void setNeedClientAuth(boolean need) { }
        @Override public boolean getNeedClientAuth() { return false; }
        @Override public void setWantClientAuth(boolean want) { }
        @Override public boolean getWantClientAuth() { return false; }
        @Override public void setEnableSessionCreation(boolean flag) { }
        @Override public boolean getEnableSessionCreation() { return true; }
    }

    @Test
    public void offersProtocolsOverAlpn() throws Exception {
        Platform platform = new AndroidAlpnSocketAdapter();
        RecordingSocket socket = new RecordingSocket();
        // The hostname plays no part in the assertions. HTTP/1.0 comes last in the list to show
        // that it is dropped.
        platform.configureTlsExtensions(socket, "example.org",
                Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1, Protocol.HTTP_1_0));
        // OkHttp names these protocols "h2" and "http/1.1". They keep the order of the given list,
        // with HTTP/1.0 left out.
        assertArrayEquals(new String[]{"h2", "http/1.1"}, socket.getSSLParameters().getApplicationProtocols());
        // Before any protocol is negotiated, the adapter must answer null rather than a name.
        assertNull(platform.getSelectedProtocol(socket));
        // Once the fake reports h2, the adapter passes it through unchanged.
        socket.negotiated = "h2";
        assertEquals("h2", platform.getSelectedProtocol(socket));
    }
}
