package p2;

/**
 * Stand-in for MPAndroidChart's BarEntry (stubs/, see README): one bar, at x with height y.
 */
public final class c_2 {

    public final float x;
    public final float y;

    public c_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
