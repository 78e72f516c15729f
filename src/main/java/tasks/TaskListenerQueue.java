package tasks;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;

/**
 * The listener queue of a task: add queues a listener entry, flush hands the completed task to every
 * queued entry once, in order.
 */
public final class TaskListenerQueue<TResult> {

    private final Object lock = new Object();

    private ArrayDeque<OnCompleteCompletionListener<TResult>> queue;

    private boolean flushing;

    public void add(OnCompleteCompletionListener<TResult> entry) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(entry);
        }
    }

    public void flush(Task<TResult> task) {
        synchronized (lock) {
            if (queue == null || flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            OnCompleteCompletionListener<TResult> entry;
            synchronized (lock) {
                entry = queue.poll();
                if (entry == null) {
                    flushing = false;
                    return;
                }
            }
            entry.run(task);
        }
    }
}
