package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (stubs/, see README): s whether its entries wrap onto more
 * lines (mWordWrapEnabled, as far as the caller shows).
 */
public final class Legend {

    public boolean s;
}
