package m9;

import java.util.logging.Logger;

import okio.Okio;

/** Okio's Okio under its shortened name: a is its logger. */
public final class q_2 {

    public static final Logger a = Logger.getLogger(Okio.class.getName());

    private q_2() {
    }
}
