package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage's OnProgressListener (stubs/, see README): onProgress(snapshot) on
 * each step of an upload; it is the shortened f7.f_2 as well, so the task's progress queue takes it.
 */
public interface OnProgressListener<ProgressT> extends f7.f_2<ProgressT> {

    void onProgress(ProgressT snapshot);

    @Override
    default void a(ProgressT snapshot) {
        onProgress(snapshot);
    }
}
