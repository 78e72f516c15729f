package p3;

import com.google.android.gms.common.Feature;

/**
 * Feature under its shortened name; the shortened constructor takes the version first.
 */
public class d extends Feature {

    public d(long version, String name) {
        super(name, version);
    }
}
