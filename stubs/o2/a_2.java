package o2;

/**
 * Stand-in for MPAndroidChart's AxisBase (stubs/, see README): e the label formatter, n/o the
 * granularity and whether it is used, v whether the minimum is set by hand, w/x the axis maximum and
 * minimum, y their distance. calculate sets the range from the data unless it was set by hand.
 */
public class a_2 {

    public q2.e_2 e;
    public float n = 1.0F;
    public boolean o;
    public boolean v;
    public float w;
    public float x;
    public float y;

    /** AxisBase.calculate(dataMin, dataMax). */
    public void calculate(float dataMin, float dataMax) {
        if (!v) {
            x = dataMin;
        }
        w = dataMax;
        y = Math.abs(w - x);
    }

    /** The label of an axis value: the formatter's, else the value itself. */
    public String label(float value) {
        return e != null ? e.getFormattedValue(value) : String.valueOf(value);
    }
}
