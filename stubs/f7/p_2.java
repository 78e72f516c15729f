package f7;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.TaskListenerImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Firebase Storage's StorageTask under its shortened name (stubs/, see README): a Play
 * services task with its listener queues: c failure, d completion (both through the task's own
 * listeners, run on the main thread), f progress (told of each step, on the main looper); a_2 is
 * the base of its snapshots.
 */
public abstract class p_2<ResultT extends p_2.a_2> extends tasks.TaskImpl<ResultT> {

    /** StorageTask.SnapshotBase. */
    public interface a_2 {
    }

    private final List<f_2<? super ResultT>> progressListeners = new CopyOnWriteArrayList<>();

    public final TaskListenerImpl<OnFailureListener> c = new TaskListenerImpl<>((activity, listener) -> {
        if (activity != null) {
            addOnFailureListener(activity, listener);
        } else {
            addOnFailureListener(listener);
        }
    });

    @SuppressWarnings("unchecked")
    public final TaskListenerImpl<OnCompleteListener<? super ResultT>> d = new TaskListenerImpl<>((activity, listener) -> {
        if (activity != null) {
            addOnCompleteListener(activity, (OnCompleteListener<ResultT>) listener);
        } else {
            addOnCompleteListener((OnCompleteListener<ResultT>) listener);
        }
    });

    public final TaskListenerImpl<f_2<? super ResultT>> f = new TaskListenerImpl<>((activity, listener) ->
            progressListeners.add(listener));

    /** Tells every progress listener of a step; called on the main looper. */
    @SuppressWarnings("unchecked")
    protected void fireProgress(ResultT snapshot) {
        for (f_2<? super ResultT> listener : progressListeners) {
            ((f_2<Object>) listener).a((Object) snapshot);
        }
    }
}
