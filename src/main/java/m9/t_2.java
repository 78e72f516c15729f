package m9;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/** Okio's RealBufferedSource under its shortened name: source is Okio.buffer of the given source. */
public final class t_2 {

    public final BufferedSource source;

    public t_2(Source source) {
        this.source = Okio.buffer(source);
    }
}
