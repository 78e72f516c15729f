package l2;

import android.animation.ValueAnimator;

/**
 * Stand-in for MPAndroidChart's ChartAnimator (stubs/, see README): the phases by which the chart
 * scales its bars (an ObjectAnimator drives "phaseY"), and a, the listener that redraws the chart on
 * every step.
 */
public final class a_2 {

    public final ValueAnimator.AnimatorUpdateListener a;
    public float phaseY = 1.0F;

    public a_2(ValueAnimator.AnimatorUpdateListener listener) {
        this.a = listener;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void setPhaseY(float phaseY) {
        this.phaseY = phaseY;
    }
}
