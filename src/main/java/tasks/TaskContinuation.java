package tasks;

/**
 * Continuation for PendingTask.continueWith: given the finished task, returns the next task.
 */
public interface TaskContinuation<TResult, R> {

    R apply(PendingTask<TResult> task) throws Exception;
}
