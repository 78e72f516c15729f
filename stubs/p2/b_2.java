package p2;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarDataSet (stubs/, see README): a data set of bars.
 */
public final class b_2 extends e_2 {

    public b_2(List<c_2> entries) {
        super(entries);
    }
}
