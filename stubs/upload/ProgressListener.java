package upload;

import com.google.firebase.storage.OnProgressListener;

/**
 * Stand-in for Firebase Storage's OnProgressListener under the name the upload code uses (stubs/,
 * see README). Implementers override either onProgress(T) or the erased
 * onProgress(ProgressSource.ProgressEvent); the first hands on to the second.
 */
public interface ProgressListener<T> extends OnProgressListener<T> {

    @Override
    default void onProgress(T snapshot) {
        onProgress((ProgressSource.ProgressEvent) snapshot);
    }

    default void onProgress(ProgressSource.ProgressEvent snapshot) {
    }
}
