package w4;

/**
 * Continuation for j_2.o under its shortened name: d(task) returns the next task.
 */
public interface b_2<TResult, R> {

    R d(j_2<TResult> task) throws Exception;
}
