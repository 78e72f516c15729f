package m9;

import okio.Sink;

/** Okio's Sink under its shortened name. */
public interface x_2 extends Sink {
}
