package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Glide under its shortened name: {@link #e} is Glide.with.
 */
public final class b_2 {

    private b_2() {
    }

    /** Glide.with(context). */
    public static Requests e(Context context) {
        return new Requests(Glide.with(context));
    }

    /**
     * The RequestManager that Glide.with hands out, with the member that the screens call.
     */
    public static final class Requests {

        public final RequestManager manager;

        public Requests(RequestManager manager) {
            this.manager = manager;
        }

        /** asDrawable(). */
        public k_2<Drawable> a() {
            return new k_2<>(manager.asDrawable());
        }
    }
}
