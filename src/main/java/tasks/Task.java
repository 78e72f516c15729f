package tasks;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

/**
 * A Play services task (the real com.google.android.gms.tasks.Task of the play-services-tasks AAR),
 * the root of the app's task names: PendingTask, w4.j_2, TaskImpl and w4.u extend it. It holds the
 * state (lock, complete, result, exception) and the queue of listeners, which the library pieces in
 * the tree read by these names. Listeners receive this task and run on their executor once it
 * completes; setResult / setException complete it.
 */
public abstract class Task<TResult> extends com.google.android.gms.tasks.Task<TResult> {

    public final Object lock = new Object();

    public boolean complete;

    public TResult result;

    public Exception exception;

    public final w4.v<TResult> listenerQueue = new w4.v<>();

    /** Completes this task with a result; throws if it is already complete. */
    public final void setResult(TResult value) {
        synchronized (lock) {
            Preconditions.checkState(!complete, "Task is already complete");
            complete = true;
            result = value;
        }
        listenerQueue.flush(this);
    }

    /** Fails this task; throws if it is already complete. */
    public final void setException(Exception e) {
        Preconditions.checkNotNull(e, "Exception must not be null");
        synchronized (lock) {
            Preconditions.checkState(!complete, "Task is already complete");
            complete = true;
            exception = e;
        }
        listenerQueue.flush(this);
    }

    /** Fails this task unless it is already complete. */
    public final boolean trySetException(Exception e) {
        Preconditions.checkNotNull(e, "Exception must not be null");
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
        }
        listenerQueue.flush(this);
        return true;
    }

    /** Runs the queued listeners when the task is complete. */
    protected final void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /** These tasks have no cancellation. */
    @Override
    public final boolean isCanceled() {
        return false;
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            Preconditions.checkState(complete, "Task is not yet complete");
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public final <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        synchronized (lock) {
            Preconditions.checkState(complete, "Task is not yet complete");
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        listenerQueue.e(new w4.o_2<>(executor, listener));
        flushIfComplete();
        return this;
    }

    /** The listener is dropped when the activity stops. */
    @Override
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        w4.o_2<TResult> entry = new w4.o_2<>(TaskExecutors.MAIN_THREAD, listener);
        listenerQueue.e(entry);
        w4.u.a_2.k(activity).l(entry);
        flushIfComplete();
        return this;
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return addOnCompleteListener(executor, task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }

    @Override
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        return addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addOnCompleteListener(executor, task -> {
            if (!task.isSuccessful()) {
                listener.onFailure(task.getException());
            }
        });
    }

    @Override
    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnCompleteListener(activity, task -> {
            if (!task.isSuccessful()) {
                listener.onFailure(task.getException());
            }
        });
    }

    /**
     * The continuation's value completes the returned task. A null executor (the Storage callers
     * pass one) means the main thread.
     */
    @Override
    public <R> TaskImpl<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        addOnCompleteListener(executor == null ? TaskExecutors.MAIN_THREAD : executor, task -> {
            try {
                next.setResult(continuation.then(this));
            } catch (RuntimeExecutionException e) {
                next.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    /**
     * The task that the continuation returns completes the returned task. A null executor (the
     * Storage callers pass one) means the main thread.
     */
    @Override
    public <R> TaskImpl<R> continueWithTask(Executor executor,
                                            Continuation<TResult, com.google.android.gms.tasks.Task<R>> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        addOnCompleteListener(executor == null ? TaskExecutors.MAIN_THREAD : executor, task -> {
            com.google.android.gms.tasks.Task<R> following;
            try {
                following = continuation.then(this);
            } catch (RuntimeExecutionException e) {
                next.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                return;
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            if (following == null) {
                next.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            following.addOnCompleteListener(Runnable::run, done -> {
                if (done.isSuccessful()) {
                    next.setResult(done.getResult());
                } else {
                    next.setException(done.getException());
                }
            });
        });
        return next;
    }
}
