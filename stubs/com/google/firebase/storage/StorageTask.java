package com.google.firebase.storage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;

import tasks.TaskImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Firebase Storage's StorageTask (stubs/, see README): a Play services task with its
 * listener queues: failureManager, completeListener (both through the task's own listeners, run on
 * the main thread), progressManager (told of each step, on the main looper); SnapshotBase is the
 * base of its snapshots.
 */
public abstract class StorageTask<ResultT extends StorageTask.SnapshotBase> extends TaskImpl<ResultT> {

    public interface SnapshotBase {
    }

    private final List<OnProgressListener<? super ResultT>> progressListeners = new CopyOnWriteArrayList<>();

    public final TaskListenerImpl<OnFailureListener> failureManager = new TaskListenerImpl<>((activity, listener) -> {
        if (activity != null) {
            addOnFailureListener(activity, listener);
        } else {
            addOnFailureListener(listener);
        }
    });

    @SuppressWarnings("unchecked")
    public final TaskListenerImpl<OnCompleteListener<? super ResultT>> completeListener = new TaskListenerImpl<>((activity, listener) -> {
        if (activity != null) {
            addOnCompleteListener(activity, (OnCompleteListener<ResultT>) listener);
        } else {
            addOnCompleteListener((OnCompleteListener<ResultT>) listener);
        }
    });

    public final TaskListenerImpl<OnProgressListener<? super ResultT>> progressManager = new TaskListenerImpl<>((activity, listener) ->
            progressListeners.add(listener));

    /** Tells every progress listener of a step; called on the main looper. */
    protected void fireProgress(ResultT snapshot) {
        for (OnProgressListener<? super ResultT> listener : progressListeners) {
            listener.onProgress(snapshot);
        }
    }
}
