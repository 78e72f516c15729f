package app.location;

import android.os.IInterface;

/** ILocationCallback: the binder interface a location service sends results and availability to. */
public interface LocationCallback extends IInterface {
}
