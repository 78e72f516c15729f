package p2;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart's BarData (stubs/, see README): i its data sets, j the bar width (in
 * x units), and the x and y range of the sets added through a.
 */
public final class a_2 {

    public final ArrayList<t2.d> i = new ArrayList<>();
    public float j = 0.85F;
    public float xMin = Float.MAX_VALUE;
    public float xMax = -Float.MAX_VALUE;
    public float yMin = Float.MAX_VALUE;
    public float yMax = -Float.MAX_VALUE;

    /** calcMinMax(set): widens the data's range to the set's; the caller adds the set to i. */
    public void a(e_2 set) {
        if (set.entries.isEmpty()) {
            return;
        }
        xMin = Math.min(xMin, set.xMin);
        xMax = Math.max(xMax, set.xMax);
        yMin = Math.min(yMin, set.yMin);
        yMax = Math.max(yMax, set.yMax);
    }
}
