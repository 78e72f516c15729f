package t2;

import android.graphics.Typeface;

/**
 * Stand-in for MPAndroidChart's IDataSet (stubs/, see README): a data set of a chart.
 */
public interface d {

    /** setValueTypeface: the typeface of the set's value labels. */
    void q(Typeface typeface);
}
