package library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tls.alpn.AndroidAlpnSocketAdapter;

/** The tree's ALPN adapter as an OkHttp Platform: it offers the call's protocols on the TLS socket. */
@RunWith(RobolectricTestRunner.class)
public class LibraryAlpnTest {

    @Test
    public void offersProtocolsOverAlpn() throws Exception {
        Platform platform = new AndroidAlpnSocketAdapter();
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(null, null, null);
        SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket();
        platform.configureTlsExtensions(socket, "example.org",
                Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1, Protocol.HTTP_1_0));
        assertArrayEquals(new String[]{"h2", "http/1.1"}, socket.getSSLParameters().getApplicationProtocols());
        assertNull(platform.getSelectedProtocol(socket));
        socket.close();
    }
}
