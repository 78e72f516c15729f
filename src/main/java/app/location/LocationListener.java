package app.location;

import android.os.IInterface;

/** ILocationListener: the binder interface a location service sends single locations to. */
public interface LocationListener extends IInterface {
}
