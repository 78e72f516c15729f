package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;

/**
 * RequestBuilder under its shortened name: a view of a real RequestBuilder with the members that
 * the screens call.
 */
public final class k_2<T> {

    public final RequestBuilder<T> builder;

    public k_2(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** load(model). */
    public k_2<T> C(Object model) {
        return new k_2<>(builder.load(model));
    }

    /** placeholder(resourceId). */
    public k_2<T> j(int resourceId) {
        return new k_2<>(builder.placeholder(resourceId));
    }

    /** into(view). */
    public ViewTarget<ImageView, T> A(ImageView view) {
        return builder.into(view);
    }
}
