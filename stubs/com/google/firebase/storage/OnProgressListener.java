package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage's OnProgressListener (stubs/, see README): onProgress(snapshot) on
 * each step of an upload.
 */
public interface OnProgressListener<ProgressT> {

    void onProgress(ProgressT snapshot);
}
