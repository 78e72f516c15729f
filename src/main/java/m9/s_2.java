package m9;

import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/** Okio's RealBufferedSink under its shortened name: sink is Okio.buffer of the given sink. */
public final class s_2 {

    public final BufferedSink sink;

    public s_2(Sink sink) {
        this.sink = Okio.buffer(sink);
    }

    public void close() throws IOException {
        sink.close();
    }
}
