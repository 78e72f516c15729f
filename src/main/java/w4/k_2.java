package w4;

/**
 * TaskCompletionSource under its shortened name: a setException, b setResult, c trySetException.
 */
public final class k_2<TResult> extends tasks.TaskCompletionSource<TResult> {

    public void a(Exception e) {
        setException(e);
    }

    public void b(TResult result) {
        setResult(result);
    }

    public void c(Exception e) {
        trySetException(e);
    }
}
