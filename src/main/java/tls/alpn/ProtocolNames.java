package tls.alpn;

import java.util.ArrayList;
import java.util.List;

import http.Protocol;
import okhttp3.internal.platform.Platform;

/** OkHttp's Platform.alpnProtocolNames: the ALPN ids of the protocols, HTTP/1.0 left out. */
public final class ProtocolNames {

    private ProtocolNames() {
    }

    public static List<String> toNames(List<Protocol> protocols) {
        List<okhttp3.Protocol> real = new ArrayList<>(protocols.size());
        for (Protocol protocol : protocols) {
            real.add(protocol.real());
        }
        return Platform.alpnProtocolNames(real);
    }
}
