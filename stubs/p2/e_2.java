package p2;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's DataSet (stubs/, see README): keeps its entries, their x and y range,
 * its colours a (bar i takes colour i modulo their count) and the typeface of its value labels.
 */
public class e_2 implements t2.d {

    public final List<c_2> entries;
    /** mColors. */
    public List<Integer> a = new ArrayList<>();
    public Typeface valueTypeface;
    public float xMin = Float.MAX_VALUE;
    public float xMax = -Float.MAX_VALUE;
    public float yMin = Float.MAX_VALUE;
    public float yMax = -Float.MAX_VALUE;

    public e_2(List<c_2> entries) {
        this.entries = entries != null ? entries : new ArrayList<c_2>();
        a.add(Color.rgb(140, 234, 255));
        for (c_2 entry : this.entries) {
            xMin = Math.min(xMin, entry.x);
            xMax = Math.max(xMax, entry.x);
            yMin = Math.min(yMin, entry.y);
            yMax = Math.max(yMax, entry.y);
        }
    }

    /** The colour of the entry at index. */
    public int getColor(int index) {
        return a.get(index % a.size());
    }

    @Override
    public void q(Typeface typeface) {
        valueTypeface = typeface;
    }
}
