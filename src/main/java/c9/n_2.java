package c9;

import okhttp3.EventListener;

/** OkHttp's EventListener under its shortened name: the real listener of a call. */
public final class n_2 {

    public final EventListener listener;

    public n_2(EventListener listener) {
        this.listener = listener;
    }
}
