package q2;

/**
 * Stand-in for MPAndroidChart's IndexAxisValueFormatter (stubs/, see README): the label of axis
 * value v is values[round(v)], or "" outside the array.
 */
public final class e_2 {

    public final String[] values;

    public e_2(String[] values) {
        this.values = values != null ? values : new String[0];
    }

    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.length ? values[index] : "";
    }
}
