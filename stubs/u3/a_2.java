package u3;

import android.content.Context;
import android.os.Looper;

import q3.a_2.a_3;
import q3.a_2.e_2;
import q3.a_2.g_2;

/**
 * Stand-in for Play services' Common service API under its shortened name (stubs/, see README):
 * a its client key, b the API (its client clears the default sign-in account, see r3.i0_2.p).
 */
public final class a_2 {

    public static final g_2<e_2> a = new g_2<>();

    public static final q3.a_2<Object> b = new q3.a_2<>("Common.API", new a_3<e_2, Object>() {
        @Override
        public e_2 b(Context context, Looper looper, s3.e_2 clientSettings, Object options,
                     q3.d.b_2 connectionCallbacks, q3.d.c_2 connectionFailedListener) {
            return new e_2() {
            };
        }
    }, a);

    private a_2() {
    }
}
