package s3;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Preconditions under its shortened name (plus ApiExceptionUtil's fromStatus as m), each check
 * done by the real Preconditions.
 */
public final class b_2 {

    private b_2() {
    }

    /** checkNotNull */
    public static <T> T j(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** checkNotNull with a message */
    public static <T> T k(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }

    /** checkNotEmpty */
    public static String g(String string) {
        return Preconditions.checkNotEmpty(string);
    }

    /** checkArgument, message first */
    public static void b(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    /** checkState, message first */
    public static void l(String message, boolean expression) {
        Preconditions.checkState(expression, message);
    }

    /** The exception that a failed status stands for. */
    public static ApiException m(Status status) {
        return status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status);
    }
}
