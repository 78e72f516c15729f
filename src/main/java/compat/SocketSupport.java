package compat;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

/** The extra socket set-up of OkHttp's Android 10 platform: session tickets are turned on. */
public final class SocketSupport {

    private SocketSupport() {
    }

    /** For a socket that SSLSockets supports. */
    public static void configure(SSLSocket sslSocket) {
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }
}
