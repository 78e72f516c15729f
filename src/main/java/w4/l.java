package w4;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

/**
 * TaskExecutors under its shortened name: a is MAIN_THREAD.
 */
public final class l {

    public static final Executor a = TaskExecutors.MAIN_THREAD;

    private l() {
    }
}
