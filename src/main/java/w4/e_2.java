package w4;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The real OnCompleteListener under its shortened name: a(task) is onComplete.
 */
public interface e_2<TResult> extends OnCompleteListener<TResult> {

    void a(j_2<TResult> task);

    @Override
    default void onComplete(Task<TResult> task) {
        a((j_2<TResult>) task);
    }
}
