package m9;

import okio.Source;

/** Okio's Source under its shortened name. */
public interface y_2 extends Source {
}
