package tasks;

/**
 * The task that the app's code creates and completes (TaskCompletionSource.task, the sign-in
 * stand-in's tasks): every task name at once, with nothing added.
 */
public class TaskImpl<TResult> extends w4.j_2<TResult> {
}
