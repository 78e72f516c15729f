package w4;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The task implementation under its shortened name (TaskImpl): b is its listener queue and v()
 * runs the queue when the task is complete. a_2 drops an activity's listeners when it stops.
 */
public class u<TResult> extends tasks.TaskImpl<TResult> {

    public final v<TResult> b = listenerQueue;

    public void v() {
        flushIfComplete();
    }

    /**
     * Registered on an activity under "TaskOnStopCallback": the listener entries handed to l are
     * cancelled when the activity stops.
     */
    public static final class a_2 extends LifecycleCallback {

        private final List<WeakReference<o_2<?>>> entries = new ArrayList<>();

        private a_2(LifecycleFragment fragment) {
            super(fragment);
            mLifecycleFragment.addCallback("TaskOnStopCallback", this);
        }

        public static a_2 k(Activity activity) {
            LifecycleFragment fragment = getFragment(activity);
            a_2 callback = fragment.getCallbackOrNull("TaskOnStopCallback", a_2.class);
            return callback != null ? callback : new a_2(fragment);
        }

        public void l(o_2<?> entry) {
            synchronized (entries) {
                entries.add(new WeakReference<>(entry));
            }
        }

        @Override
        public void onStop() {
            synchronized (entries) {
                for (WeakReference<o_2<?>> reference : entries) {
                    o_2<?> entry = reference.get();
                    if (entry != null) {
                        entry.cancel();
                    }
                }
                entries.clear();
            }
        }
    }
}
