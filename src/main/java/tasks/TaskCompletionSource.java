package tasks;

/**
 * Creates a task and completes it: the Play services TaskCompletionSource under the name the
 * library pieces in the tree use, with its task in the field task.
 */
public class TaskCompletionSource<TResult> {

    public final TaskImpl<TResult> task = new TaskImpl<>();

    public void setResult(TResult result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }

    public boolean trySetException(Exception e) {
        return task.trySetException(e);
    }
}
