package w4;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The real OnFailureListener under its shortened name: d(e) is onFailure.
 */
public interface f_2 extends OnFailureListener {

    void d(Exception e);

    @Override
    default void onFailure(Exception e) {
        d(e);
    }
}
