package tasks;

import com.google.android.gms.tasks.OnCompleteListener;

import java.util.concurrent.Executor;

/**
 * The task under the name the upload code uses: continueWith chains a TaskContinuation that returns
 * the next task, and addCompletionListener adds a CompletionListener.
 */
public abstract class PendingTask<TResult> extends Task<TResult> {

    /** The task that the continuation returns completes the returned task. */
    public <R> PendingTask<R> continueWith(Executor executor,
                                           TaskContinuation<TResult, ? extends com.google.android.gms.tasks.Task<R>> continuation) {
        return continueWithTask(executor, task -> continuation.apply(this));
    }

    @SuppressWarnings("unchecked")
    public PendingTask<TResult> addCompletionListener(CompletionListener<? super TResult> listener) {
        addOnCompleteListener((OnCompleteListener<TResult>) listener);
        return this;
    }
}
