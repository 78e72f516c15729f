package f7;

/**
 * Stand-in for Firebase Storage's OnProgressListener under its shortened name (stubs/, see README):
 * a(snapshot) on each step of an upload. Implementers override either a(T) or the erased
 * a(p_2.a_2); the task calls a(T), which hands on to a(p_2.a_2) where that is the one overridden.
 */
public interface f_2<T> {

    default void a(T snapshot) {
        a((p_2.a_2) snapshot);
    }

    default void a(p_2.a_2 snapshot) {
    }
}
