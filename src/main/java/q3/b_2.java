package q3;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * ApiException under its shortened name.
 */
public class b_2 extends ApiException {

    public b_2(Status status) {
        super(status);
    }
}
