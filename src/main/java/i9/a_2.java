package i9;

import java.io.IOException;

/**
 * The IOException that HttpStream.writeRequestHeaders declares (a shortened OkHttp name): it
 * carries the codec's own IOException as its cause and message.
 */
public final class a_2 extends IOException {

    public a_2(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
