package b4;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Play services' IObjectWrapper under its shortened name: the wrapped object that the Maps
 * delegates pass around (here: a camera update).
 */
public interface b_2 extends IObjectWrapper {
}
