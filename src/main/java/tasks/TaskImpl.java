/*
 * Implements a Play services Task that callers complete by hand. setResult, setException or
 * trySetException mark it complete once under lock and then flush the listener queue. Each
 * add*Listener wraps its callback in an OnCompleteCompletionListener, queues it and flushes at
 * once if the task is already done, so listeners added before or after completion both run.
 * Success and failure listeners are complete listeners that test isSuccessful first, and
 * continuations return a new TaskImpl that one such listener completes. Activity-scoped listeners
 * also go to TaskOnStopCallback, which cancels them when the activity stops.
 */
package tasks;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The implementation of a Play services task (com.google.android.gms.tasks.Task of the
 * play-services-tasks AAR) that the app's code and the stand-ins create and complete. It holds the
 * state (lock, complete, result, exception) and the queue of listeners, which the library pieces in
 * the tree read by these names. Listeners receive this task and run on their executor once it
 * completes; setResult / setException complete it.
 */
public class TaskImpl<TResult> extends Task<TResult> {

    /**
     * Guards complete, result and exception, and every read and write of them in this class takes
     * it.
     */
    public final Object lock = new Object();

    /**
     * Set once and never cleared: the completion methods throw or return false when it is already
     * true, so a task has a single outcome.
     */
    public boolean complete;

    public TResult result;

    /**
     * Non-null exactly when the task failed, because setException and trySetException reject null;
     * isSuccessful relies on this.
     */
    public Exception exception;

    public final TaskListenerQueue<TResult> listenerQueue = new TaskListenerQueue<>();

    /** Completes this task with a result; throws if it is already complete. */
    public final void setResult(TResult value) {
        synchronized (lock) {
            // A second completion throws here before any field changes; for example, setResult
            // after setException leaves the exception in place.
            Preconditions.checkState(!complete, "Task is already complete");
            complete = true;
            result = value;
        }
        // The flush comes after the synchronized block, so listener code does not run inside it.
        listenerQueue.flush(this);
    }

    /** Fails this task; throws if it is already complete. */
    public final void setException(Exception e) {
        // The null check comes before locking, so a null argument throws and leaves the task
        // incomplete.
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
            // Unlike setException, losing the race to another completion is reported as false
            // instead of throwing.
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
    public final void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        // Reached only once complete is true, so a listener queued after completion runs without
        // another completion call.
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
            // A task completed by setResult(null) still counts as successful.
            return complete && exception == null;
        }
    }

    /** These tasks have no cancellation. */
    @Override
    public final boolean isCanceled() {
        // Always false here, because no method of this class sets a cancelled state.
        return false;
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // Reading before completion throws IllegalStateException rather than blocking.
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
            // For getResult(IOException.class), a stored IOException is thrown as itself, while a
            // stored IllegalStateException is wrapped below; with no exception, isInstance(null)
            // is false and the result is returned.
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
    public TaskImpl<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Without an executor, listeners run on the main thread.
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public TaskImpl<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        // Because the entry is queued before the completion check, an entry added while the task
        // completes is seen by this flush or by the completing thread's flush.
        listenerQueue.add(new OnCompleteCompletionListener<>(executor, listener));
        flushIfComplete();
        return this;
    }

    /** The listener is dropped when the activity stops. */
    @Override
    public TaskImpl<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        OnCompleteCompletionListener<TResult> entry = new OnCompleteCompletionListener<>(TaskExecutors.MAIN_THREAD, listener);
        listenerQueue.add(entry);
        // The same entry goes to the activity's callback, so onStop can cancel it, and run or an
        // already dispatched job then skips the listener.
        TaskOnStopCallback.getInstance(activity).add(entry);
        flushIfComplete();
        return this;
    }

    @Override
    public TaskImpl<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public TaskImpl<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        // onSuccess is called only for a successful task, so getResult cannot throw here.
        return addOnCompleteListener(executor, task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }

    @Override
    public TaskImpl<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        return addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }

    @Override
    public TaskImpl<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public TaskImpl<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addOnCompleteListener(executor, task -> {
            // Called only on failure, when getException is non-null, because a task here is never
            // cancelled.
            if (!task.isSuccessful()) {
                listener.onFailure(task.getException());
            }
        });
    }

    @Override
    public TaskImpl<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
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
        // next is returned at once and completes only when this task's listener runs the
        // continuation.
        TaskImpl<R> next = new TaskImpl<>();
        addOnCompleteListener(executor == null ? TaskExecutors.MAIN_THREAD : executor, task -> {
            try {
                // The continuation gets this task whether it succeeded or failed, and the
                // continuation decides whether to read getResult.
                next.setResult(continuation.then(this));
            } catch (RuntimeExecutionException e) {
                // This unwraps getResult's wrapper: if this task failed with an IOException and
                // the continuation calls getResult, next fails with that IOException. A cause that
                // is not an Exception keeps the wrapper.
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
                                            Continuation<TResult, Task<R>> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        addOnCompleteListener(executor == null ? TaskExecutors.MAIN_THREAD : executor, task -> {
            Task<R> following;
            try {
                following = continuation.then(this);
            } catch (RuntimeExecutionException e) {
                next.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                return;
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            // A null task fails next here instead of leaving it incomplete forever.
            if (following == null) {
                next.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            // Runnable::run forwards the outcome on whichever thread completes the following task,
            // with no extra executor hop.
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

    /**
     * Registered on an activity under "TaskOnStopCallback": the listeners handed to add are
     * cancelled when the activity stops.
     */
    public static final class TaskOnStopCallback extends LifecycleCallback {

        /**
         * Held weakly, so this callback does not keep entries alive by itself; cleared references
         * are skipped in onStop.
         */
        private final List<WeakReference<OnCompleteCompletionListener<?>>> entries = new ArrayList<>();

        private TaskOnStopCallback(LifecycleFragment fragment) {
            super(fragment);
            // Registers under the tag that getInstance looks up, so later calls for the same
            // activity reuse this callback.
            mLifecycleFragment.addCallback("TaskOnStopCallback", this);
        }

        public static TaskOnStopCallback getInstance(Activity activity) {
            LifecycleFragment fragment = getFragment(activity);
            TaskOnStopCallback callback = fragment.getCallbackOrNull("TaskOnStopCallback", TaskOnStopCallback.class);
            return callback != null ? callback : new TaskOnStopCallback(fragment);
        }

        public void add(OnCompleteCompletionListener<?> entry) {
            synchronized (entries) {
                entries.add(new WeakReference<>(entry));
            }
        }

        @Override
        public void onStop() {
            synchronized (entries) {
                for (WeakReference<OnCompleteCompletionListener<?>> reference : entries) {
                    OnCompleteCompletionListener<?> entry = reference.get();
                    if (entry != null) {
                        // Cancelled entries stay queued on their tasks but skip their listener
                        // when run.
                        entry.cancel();
                    }
                }
                // The list is emptied after each stop, so entries added later form a new list and
                // earlier ones are not cancelled again.
                entries.clear();
            }
        }
    }
}
