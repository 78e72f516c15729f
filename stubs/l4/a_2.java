package l4;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Play services location's base binder proxy under its shortened name (stubs/, see
 * README): the remote binder of a listener and the interface descriptor its calls carry.
 */
public class a_2 implements IInterface {

    public final IBinder remote;

    public final String descriptor;

    public a_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
