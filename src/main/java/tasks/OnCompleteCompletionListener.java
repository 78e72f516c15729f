package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * A completion listener queued on a task (the real library's OnCompleteCompletionListener): once
 * the task completes it runs the listener on its executor, unless it was cancelled first.
 */
public final class OnCompleteCompletionListener<TResult> {

    private final Executor executor;

    private final Object lock = new Object();

    private OnCompleteListener<TResult> listener;

    public OnCompleteCompletionListener(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Hands the completed task to the listener on the executor. */
    public void run(Task<TResult> task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(() -> {
            OnCompleteListener<TResult> current;
            synchronized (lock) {
                current = listener;
            }
            if (current != null) {
                current.onComplete(task);
            }
        });
    }

    /** The listener is not called after this. */
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }
}
