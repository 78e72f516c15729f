package w4;

import com.google.android.gms.tasks.OnCompleteListener;

import java.util.concurrent.Executor;

/**
 * Play services Task under its shortened name: n isSuccessful, j getResult, i getException,
 * p addOnCompleteListener, o continueWithTask. It is every name of the task at once (it extends
 * tasks.PendingTask and tasks.Task, over the real Task), so a stand-in's task (Storage's upload
 * task) extends it, or TaskImpl / w4.u, and completes itself with setResult / setException.
 */
public abstract class j_2<TResult> extends tasks.PendingTask<TResult> {

    public boolean n() {
        return isSuccessful();
    }

    public TResult j() {
        return getResult();
    }

    public Exception i() {
        return getException();
    }

    /** Takes any listener of this task's result or a supertype (w4.e_2, CompletionListener, ...). */
    @SuppressWarnings("unchecked")
    public j_2<TResult> p(OnCompleteListener<? super TResult> listener) {
        addOnCompleteListener((OnCompleteListener<TResult>) listener);
        return this;
    }

    /** The task that the continuation returns completes the returned task. */
    public <R> j_2<R> o(Executor executor,
                        b_2<TResult, ? extends com.google.android.gms.tasks.Task<R>> continuation) {
        return continueWithTask(executor, task -> continuation.d(this));
    }
}
