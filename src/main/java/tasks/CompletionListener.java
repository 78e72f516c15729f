package tasks;

import com.google.android.gms.tasks.OnCompleteListener;

/**
 * The real OnCompleteListener under the name the app's code uses. Implementers override one of
 * onComplete(PendingTask), onComplete(Task) or onResponse(Task); the task is handed on from the
 * real onComplete to that one.
 */
public interface CompletionListener<TResult> extends OnCompleteListener<TResult> {

    @Override
    default void onComplete(com.google.android.gms.tasks.Task<TResult> task) {
        onComplete((PendingTask<TResult>) task);
    }

    default void onComplete(PendingTask<TResult> task) {
        onComplete((Task<TResult>) task);
    }

    default void onComplete(Task<TResult> task) {
        onResponse(task);
    }

    default void onResponse(Task<TResult> task) {
    }
}
