package l4;

import android.os.Parcel;

/**
 * Stand-in for Play services location's status-callback stub under its shortened name (stubs/, see
 * README): call 1 carries the result of a location call (H0), call 2 says the call's registration
 * is gone (c). l4.q_2 answers through it.
 */
public abstract class e_2 extends r_2 {

    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IFusedLocationProviderCallback";

    protected e_2() {
        super(DESCRIPTOR);
    }

    public abstract void H0(b_2 result);

    public abstract void c();

    @Override
    public final boolean k(int code, Parcel data) {
        switch (code) {
            case 1:
                H0(w.a(data, b_2.CREATOR));
                return true;
            case 2:
                c();
                return true;
            default:
                return false;
        }
    }
}
